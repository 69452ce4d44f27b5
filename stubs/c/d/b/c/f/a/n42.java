package c.d.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the data of an ad request.
 */
public class n42 {
}
