package c.d.b.c.f.a;

import c.d.b.c.a.j;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): a request configuration as sent to the settings manager.
 */
public class l52 {
    public final j configuration;

    public l52(j configuration) {
        this.configuration = configuration;
    }
}
