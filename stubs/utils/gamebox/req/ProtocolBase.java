// Stand-in for the game-box SDK that the host game ships: the request is logged, not sent.
package utils.gamebox.req;

import android.content.Context;
import android.util.Log;

public class ProtocolBase {

    public static void postRequest(Context context) {
        Log.i("GameBox", "postRequest " + context.getPackageName());
    }
}
