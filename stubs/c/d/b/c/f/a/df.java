package c.d.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the reward a rewarded ad gives.
 */
public class df {
}
