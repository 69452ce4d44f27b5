/*
 * Runs the same flag, timestamp and dispatch steps on f0.d and then on f0.e, with a_2.c in
 * between, then stores a logger built for app. PurchaseLogger reads analyticsLogger, so init must
 * run before it.
 */
package app.core.billing.purchase;

import android.app.Application;

import c.c.f0;

public class AnalyticsInit {
  public static c.c.g0.m analyticsLogger;
  public static void init(Application app) {
    c.c.k.i = false;
    f0.d.b = true;
    f0.d.d = System.currentTimeMillis();
    if (f0.a.get()) {
      f0.f(f0.d);
    }else {
      f0.b();
    }

    c.c.g0.a0.a_2.c((Application) c.c.k.k_3, c.c.k.c_4);
    f0.e.b = true;
    f0.e.d = System.currentTimeMillis();
    if (f0.a.get()) {
      f0.f(f0.e);
    } else {
      f0.b();
    }
    analyticsLogger = c.c.g0.m.g(app);
  }
}
