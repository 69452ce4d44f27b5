package c.d.b.c.f.a;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the flags.
 */
public class g62 {
    public static final w52<Boolean> j2 = new w52<>(false);

    /** Loads the flags for context: there are only defaults here. */
    public static void a(Context context) {
    }
}
