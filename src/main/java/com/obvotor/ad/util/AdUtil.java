/*
 * Reads the ad app id and the interstitial ad id from the manifest's metadata by name, removing
 * every "GA_ID_" in the stored value.
 */
package com.obvotor.ad.util;

import android.app.Activity;

import com.obvotor.gamecenter.GaUtils;

/**
 * Ad ids from the manifest's metadata.
 */
public class AdUtil {

    public static String getAdAppId(Activity activity) {
        return GaUtils.getMetaDataByName(activity, "AD_APP_ID")
                .replace("GA_ID_", "");
    }

    public static String getInterstitialAd(Activity activity) {
        return GaUtils.getMetaDataByName(activity, "AD_INTERSTITIAL_ID")
                .replace("GA_ID_", "");
    }
}
