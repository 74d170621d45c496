package com.obvotor.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The host's log (the Unity stand-in logs "object.method(message)" under "Unity") and clock. */
public class Host {

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits up to 10 s for payment threads to send Unity the given number of messages. */
    public static List<String> awaitUnity(int count) throws InterruptedException {
        for (int i = 0; i < 200 && logs("Unity").size() < count; i++) {
            Thread.sleep(50);
        }
        return logs("Unity");
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
