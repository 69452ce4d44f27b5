/*
 * Performs one-time setup of the mobile ads SDK for a context. Under the static lock u42.f, and
 * only while manager.a is unset, it creates manager.a and registers a callback that runs
 * manager.a(context), keyed by the app id. It then pushes any custom request configuration, and
 * reads a flag and the remote version string to decide whether manager.d gets a new v42. Once
 * manager.a is set, later calls do nothing.
 */
package app.core.billing;

import android.content.Context;
import android.os.RemoteException;

import c.d.b.c.a.j;
import c.d.b.c.b.l.AppUtils;
import c.d.b.c.f.a.b9;
import c.d.b.c.f.a.d22;
import c.d.b.c.f.a.g62;
import c.d.b.c.f.a.g9;
import c.d.b.c.f.a.i22;
import c.d.b.c.f.a.l52;
import c.d.b.c.f.a.n22;
import c.d.b.c.f.a.q32;
import c.d.b.c.f.a.u42;
import c.d.b.c.f.a.v42;
import c.d.b.c.f.a.w52;

public class MobileAdsInitializer {
    public static void initialize(Context context) {
        u42 manager = u42.b();
        // The lock together with the null check means two threads calling at once create manager.a
        // only once; the second thread finds it set.
        synchronized (u42.f) {
            if (manager.a == null) {
                try {
                    // The shared b9 instance is created lazily before its first use.
                    if (b9.b == null) {
                        b9.b = new b9();
                    }
                    b9.b.b(context, "ca-app-pub-0000000000000000~0000000000");
                    d22 adClient = n22.j.b;
                    (manager.a = new i22(adClient, context).b(context, false)).r5(new g9());
                    manager.a.E0();
                    q32 settingManager = manager.a;
                    Runnable runnable = () -> manager.a(context);
                    // The app id passed here is the same one given to b9.b above.
                    settingManager.X6("ca-app-pub-0000000000000000~0000000000", new c.d.b.c.c.b_2<>(runnable));
                    // Pass a custom request configuration to the SDK only when one was set
                    if (manager.c_4.a != -1 || manager.c_4.b != -1) {
                        j configuration = manager.c_4;
                        try {
                            manager.a.h3(new l52(configuration));
                        } catch (RemoteException ex) {
                            AppUtils.logAdsError("Unable to set request configuration parcel.", ex);
                        }
                    }
                    g62.a(context);
                    w52<Boolean> flag = g62.j2;
                    // The version check runs only when this flag reads false.
                    if (!n22.j.f.a(flag).booleanValue()) {
                        boolean endsWith;
                        try {
                            endsWith = manager.a.M6().endsWith("0");
                        } catch (RemoteException ex) {
                            AppUtils.logAdsWarning("Unable to get version string.");
                            // A failed read counts as ending in "0", so the warning and the v42
                            // assignment are skipped.
                            endsWith = true;
                        }
                        // A version string ending in any other character, for example "1", reaches
                        // this branch; one ending in "0" does not.
                        if (!endsWith) {
                            AppUtils.logAdsWarning("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            manager.d = new v42(manager);
                        }
                    }
                } catch (RemoteException ex) {
                    // A failure at any remote step lands here. If manager.a was already assigned
                    // before the failure, later calls skip setup entirely.
                    AppUtils.logAdsError("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }
    }
}
