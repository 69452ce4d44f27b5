package c.d.b.c.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the rewarded ad's service, which loads the ad.
 */
public class we {
    public final gf ad;

    public we(gf ad) {
        this.ad = ad;
    }

    /** Loads the ad for the request in a second, as over a network, then tells the listener on the main thread. */
    public void F4(ef request) throws RemoteException {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ad.loaded = true;
            ad.listener.t0();
        }, 1000);
    }
}
