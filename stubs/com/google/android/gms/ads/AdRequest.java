package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): a banner request and its builder.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
