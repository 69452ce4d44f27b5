package c.d.b.c.f.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.c.a.t.b_2;
import c.d.b.c.a.t.c_2;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the rewarded video ad. A request loads it; shown, it gives its reward and closes. Its
 * listener hears each step on the main thread.
 */
public class gf implements b_2 {
    public final Object c_4 = new Object();
    public final Context b;
    public final we a = new we(this);
    public c_2 listener;
    public boolean loaded;

    public gf(Context context) {
        b = context;
    }

    /** Sets the listener. */
    public void b(c_2 listener) {
        this.listener = listener;
    }

    /** Is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad: it rewards, then closes. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.C();
            listener.u0(new df());
            listener.i0();
        });
    }
}
