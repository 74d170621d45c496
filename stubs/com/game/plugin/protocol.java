// Stand-in for the game-box SDK that the host game ships: the call is logged.
package com.game.plugin;

import android.app.Activity;
import android.util.Log;

public class protocol {

    public static void r(Activity activity) {
        Log.i("GameBox", "protocol.r " + activity.getClass().getName());
    }
}
