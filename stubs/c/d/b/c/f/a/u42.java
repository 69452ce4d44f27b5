package c.d.b.c.f.a;

import android.content.Context;

import c.d.b.c.a.j;
import c.d.b.c.a.t.b_2;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the process-wide ads manager.
 * a is the settings manager once initialized, c_4 the request configuration, d the fallback
 * session.
 */
public class u42 {
    public static final Object f = new Object();
    public static u42 instance;

    public q32 a;
    public j c_4 = new j();
    public v42 d;
    public gf rewardedAd;

    public static synchronized u42 b() {
        if (instance == null) {
            instance = new u42();
        }
        return instance;
    }

    /** The rewarded video ad, one per process. */
    public synchronized b_2 a(Context context) {
        if (rewardedAd == null) {
            rewardedAd = new gf(context);
        }
        return rewardedAd;
    }
}
