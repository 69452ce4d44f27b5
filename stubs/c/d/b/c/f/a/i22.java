package c.d.b.c.f.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): builds the settings manager.
 */
public class i22 {

    public i22(d22 client, Context context) {
    }

    public q32 b(Context context, boolean remote) {
        return new q32();
    }
}
