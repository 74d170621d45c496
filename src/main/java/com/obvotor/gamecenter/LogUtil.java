package com.obvotor.gamecenter;

import android.util.Log;

/**
 * Writes the game center's log lines under one tag.
 */
public class LogUtil {

    private static final String TAG = "GameCenter";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
