// Stand-in for the ad service's SDK, which has no server here: a load answers on the main thread,
// with no ad for an empty placement id and an ad otherwise; a show is logged.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId,
                                 UnifiedInterstitialADListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError("no ad for an empty placement id"));
                } else {
                    listener.onADReceive();
                }
            }
        });
    }

    public void show() {
        Log.i("AdService", "show " + appId + "/" + posId);
        listener.onADOpened();
    }

    public void destroy() {
    }
}
