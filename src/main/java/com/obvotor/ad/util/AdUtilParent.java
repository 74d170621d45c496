package com.obvotor.ad.util;

import android.app.Activity;
import android.os.Handler;

import com.obvotor.gamecenter.GaUtils;

/**
 * State shared by the ad utils: one load at a time, and the Unity object that hears of failures.
 */
public abstract class AdUtilParent {

    protected Activity mActivity;
    protected Handler mHandler;
    protected String mAdPosition;
    protected boolean isAdLoading = false;
    protected String unityCallbackName;

    public AdUtilParent(Activity activity) {
        mActivity = activity;
        unityCallbackName = GaUtils.getUnityCallbackClassName(activity);
    }

    /** Refuses a load while another is loading; else marks one as loading. */
    protected boolean isLoadAd() {
        if (isAdLoading) {
            toastLoadingAd();
            return false;
        }
        isAdLoading = true;
        return true;
    }

    protected abstract void toastLoadingAd();
}
