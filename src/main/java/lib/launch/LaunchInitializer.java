package lib.launch;

import android.app.Application;

/**
 * Gives the analytics SDK the context and app id that AnalyticsInit starts it with.
 */
public class LaunchInitializer {
    public static final String ANALYTICS_APP_ID = "0000000000000000";

    public static void init(Application app) {
        c.c.k.k_3 = app;
        c.c.k.c_4 = ANALYTICS_APP_ID;
    }
}
