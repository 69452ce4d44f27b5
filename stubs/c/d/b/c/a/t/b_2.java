package c.d.b.c.a.t;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): a rewarded video ad.
 */
public interface b_2 {
}
