package c.d.b.c.f.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): turns an ad request into what a service takes.
 */
public class v12 {
    public static u12 a(Context context, n42 request) {
        return new u12(request);
    }
}
