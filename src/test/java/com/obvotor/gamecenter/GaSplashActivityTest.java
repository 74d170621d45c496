/*
 * Checks that the splash screen shows the ga_splash drawable and starts the launch activity only
 * after two seconds of being resumed without a break. A pause drops the pending start, and a
 * resume starts the count again before the activity finishes itself.
 */
package com.obvotor.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GaSplashActivityTest {

    @Test
    public void showsSplashAndStartsLaunchActivityTwoSecondsAfterLastResume() {
        ActivityController<GaSplashActivity> controller = Robolectric.buildActivity(GaSplashActivity.class).setup();
        GaSplashActivity splash = controller.get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(R.drawable.ga_splash, shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId());
        Host.idle(1500);
        // A pause at 1.5 s must cancel the start, so even 5 s spent paused starts nothing.
        controller.pause();
        Host.idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        // At 1999 ms after the resume the delay is one millisecond short, so nothing has started
        // yet.
        Host.idle(1999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Host.idle(1);
        assertEquals(TestActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
