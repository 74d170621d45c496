/*
 * Passes a screen's onResume and onPause on to UMeng's MobclickAgent, which expects them to be
 * called in pairs.
 */
package com.obvotor.um;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * UMeng session tracking for a screen.
 */
public class UmUtil {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
