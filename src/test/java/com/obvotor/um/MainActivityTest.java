/*
 * Checks that MainActivity sets its toolbar as the action bar under the activity's title and
 * handles the action_muid menu item. It also checks that the floating button shows a snackbar, and
 * that the activity gets through a pause, resume, pause cycle.
 */
package com.obvotor.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.obvotor.gamecenter.Host;
import com.obvotor.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void toolbarMenuFabSnackbarAndSessionTracking() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getTitle(), toolbar.getTitle());
        // Runs posted work, so the toolbar menu is built before the item is looked up.
        Host.idle(0);
        MenuItem item = toolbar.getMenu().findItem(R.id.action_muid);
        assertTrue(activity.onOptionsItemSelected(item));

        activity.findViewById(R.id.fab).performClick();
        // The snackbar view exists only after the main looper has run.
        Host.idle(0);
        TextView snackbarText = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Replace with your own action", snackbarText.getText().toString());
        // Alternating the calls exercises the paired resume and pause hooks; the test passes if
        // none of them throws.
        controller.pause().resume().pause();
    }
}
