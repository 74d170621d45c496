// Stand-in for the Unity engine, which loads this library: a message to a game object is logged
// under the tag "Unity" instead of being delivered.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
