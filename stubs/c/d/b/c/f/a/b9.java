package c.d.b.c.f.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): keeps the app id the SDK starts with.
 */
public class b9 {
    public static b9 b;
    public String appId;

    public void b(Context context, String appId) {
        this.appId = appId;
    }
}
