/*
 * Loads and shows interstitial ads through the UnifiedInterstitialAD SDK and reports load failures
 * to Unity. A loadAd overload runs only when isLoadAd() allows it. It records the position, builds
 * a new ad with this object as listener and starts loading. The SDK then calls back either
 * onADReceive, which shows the ad one second later through mHandler, or onNoAD, which sends
 * OnShowAdFail to Unity. Both callbacks reset the inherited isAdLoading flag, and the failure
 * message reads the shared mAdPosition.
 */
package com.obvotor.ad.util;

import android.app.Activity;
import android.os.Handler;

import com.obvotor.gamecenter.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

public class InterstitialAdUtil extends AdUtilParent implements UnifiedInterstitialADListener {

    /**
     * 插屏广告
     */
    private UnifiedInterstitialAD mInterstitialAd;

    public InterstitialAdUtil(Activity activity) {
        super(activity);
        // The no-argument Handler binds to the looper of the thread running this constructor, and
        // the delayed show in onADReceive runs on that thread.
        mHandler = new Handler();
    }

    private void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }
    //------------------------------插屏广告--------------------------------------

    public void loadAd(int adPosition) {
        // When isLoadAd() returns false no ad is created, and the log names the position still
        // stored from the earlier accepted request.
        if (isLoadAd()) {
            LogUtil.i("loadInterstitialAdd ---" + adPosition);
            this.mAdPosition = "" + adPosition;
            // Each accepted load replaces mInterstitialAd with a new object; the numeric position
            // only labels the request, while the placement id comes from AdUtil.getInterstitialAd.
            mInterstitialAd = new UnifiedInterstitialAD(mActivity, AdUtil.getAdAppId(mActivity), AdUtil.getInterstitialAd(mActivity), this);
            mInterstitialAd.loadAD();
        } else {
            LogUtil.i("loadInterstitialAdd ---loading=" + mAdPosition);
        }
    }

    public void loadAd(String adPosition) {
        if (isLoadAd()) {
            LogUtil.i("loadInterstitialAdd ---" + adPosition);
            this.mAdPosition = adPosition;
            // In this overload the string is used both as the position reported to Unity and as
            // the placement id handed to the SDK.
            mInterstitialAd = new UnifiedInterstitialAD(mActivity, AdUtil.getAdAppId(mActivity), mAdPosition, this);
            mInterstitialAd.loadAD();
        } else {
            LogUtil.i("loadInterstitialAdd ---loading=" + mAdPosition);
        }
    }

    @Override
    protected void toastLoadingAd() {

    }

    @Override
    public void onADReceive() {
        LogUtil.i("onADReceive");
        isAdLoading = false;
        // Showing is delayed by one second; the received ad is kept, so a newer load started
        // during that second does not replace it.
        final UnifiedInterstitialAD receivedAd = mInterstitialAd;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                receivedAd.show();
            }
        }, 1000);
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtil.i("onAdFailed:errMsg=" + adError.getErrorMsg());
        isAdLoading = false;
        // Unity receives the failure on the object named by unityCallbackName, with the stored
        // position as the message argument; for example, after loadAd(3) the argument is "3".
        UnityPlayer.UnitySendMessage(unityCallbackName, "OnShowAdFail", "" + mAdPosition);
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
    }

}
