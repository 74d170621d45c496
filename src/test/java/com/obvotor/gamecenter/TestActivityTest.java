/*
 * Checks TestActivity's pay button, its exit path, and the GaUtils and toast helpers. Confirming
 * the pay button's dialog unchanged ends in OnPayFail(0). exitGame finishes the activity, kills
 * only the process whose name equals the package, and exits the VM with status 0. The helpers read
 * the channel, the callback name, metadata, the app name and resource ids, and give "" or 0 for
 * names that don't exist.
 */
package com.obvotor.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void payButtonOpensChooserWithPayIdZero() throws Exception {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        Button pay = (Button) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Pay", pay.getText().toString());
        pay.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayDialog && dialog.isShowing());
        dialog.findViewById(R.id.ggad_btn_confim).performClick();
        // The default choice is Alipay, whose unpaid answer comes from a payment thread, so the
        // test waits with awaitUnity.
        assertEquals("GameCenter.OnPayFail(0)", Host.awaitUnity(1).get(0));
    }

    @Test
    public void exitGameFinishesKillsMainProcessAndExits() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // Both processes start with the package name, but only the exact match, pid 42, may be
        // killed.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(process(activity.getPackageName(), 42), process(activity.getPackageName() + ":remote", 43)));
        final int[] exitStatus = {-1};
        // Catches System.exit: checkExit records the status and throws, so the test JVM keeps
        // running, and the empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("the test JVM stays");
            }
        });
        try {
            activity.exitGame();
        } finally {
            // Removed in finally, so later tests run without it even when exitGame throws.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(42));
        assertFalse(ShadowProcess.wasKilled(43));
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void helpersReadTheManifestAndResources() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        assertEquals("obvotor", GaUtils.getChannel(activity));
        assertEquals("GameCenter", GaUtils.getUnityCallbackClassName(activity));
        // A metadata key that does not exist reads as "" rather than null.
        assertEquals("", GaUtils.getMetaDataByName(activity, "NO_SUCH_KEY"));
        assertEquals("Game Center", GaUtils.getAppName(activity));
        assertEquals(R.drawable.ga_splash, GaUtils.getResourceId(activity, "ga_splash", "drawable"));
        // An unknown resource name gives 0.
        assertEquals(0, GaUtils.getResourceId(activity, "no_such_name", "drawable"));
        activity.toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int pid) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        info.pid = pid;
        return info;
    }
}
