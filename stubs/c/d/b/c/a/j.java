package c.d.b.c.a;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the request configuration; -1 means unset.
 */
public class j {
    public int a = -1;
    public int b = -1;
}
