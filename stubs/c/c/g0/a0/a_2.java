package c.c.g0.a0;

import android.app.Application;

import java.util.UUID;

/**
 * Stand-in for the analytics SDK (not served here): the activity-lifecycle tracker, started for an app and app id.
 */
public class a_2 {
    public static Application application;
    public static String appId;
    public static String sessionId;

    /** Starts tracking. */
    public static void c(Application application, String appId) {
        a_2.application = application;
        a_2.appId = appId;
        sessionId = UUID.randomUUID().toString();
    }

    /** The current session's id; null before tracking starts. */
    public static String b() {
        return sessionId;
    }
}
