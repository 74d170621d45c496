/*
 * Checks that InterstitialAdUtil refuses a second load while one is pending and shows a received
 * ad one second after loadAd. It also checks that an empty placement id makes Unity hear
 * OnShowAdFail, and that a given placement id is the one shown.
 */
package com.obvotor.ad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvotor.gamecenter.Host;
import com.obvotor.gamecenter.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdUtilTest {

    @Test
    public void loadsOneAtATimeShowsAfterOneSecondAndReportsFailure() {
        InterstitialAdUtil adUtil = new InterstitialAdUtil(Robolectric.setupActivity(TestActivity.class));
        // The int call shows the default placement; the string call that follows is refused
        // because the first load is still pending.
        adUtil.loadAd(1);
        adUtil.loadAd("refused");
        assertTrue(Host.logs("GameCenter").contains("loadInterstitialAdd ---loading=1"));
        // Nothing is shown at 999 ms; the last millisecond reaches the one-second delay.
        Host.idle(999);
        assertEquals(Collections.emptyList(), Host.logs("AdService"));
        Host.idle(1);
        assertEquals(Collections.singletonList("show 1101152570/3040652898151811"), Host.logs("AdService"));

        adUtil.loadAd("");
        Host.idle(1000);
        assertEquals(Collections.singletonList("GameCenter.OnShowAdFail()"), Host.logs("Unity"));
        adUtil.loadAd("some-placement");
        Host.idle(1000);
        assertEquals(Arrays.asList("show 1101152570/3040652898151811", "show 1101152570/some-placement"),
                Host.logs("AdService"));
    }
}
