package app.sdk;

import android.app.Application;

/**
 * Starts the deep-link SDK whose sessions give SplashActivity its referring channel.
 */
public class SdkBootstrap {
    public static void init(Application app) {
        d.a.b.d_2.start(app);
    }
}
