package com.google.android.gms.ads;

import c.d.b.c.f.a.n42;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): an ad request, a the data it
 * sends, and its builder.
 */
public class AdRequest {
    public final n42 a = new n42();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
