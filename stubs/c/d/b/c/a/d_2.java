package c.d.b.c.a;

import c.d.b.c.f.a.n42;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): an ad request and its builder.
 */
public class d_2 {
    public final n42 a = new n42();

    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
