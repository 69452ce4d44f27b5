package c.d.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the ad client.
 */
public class d22 {
}
