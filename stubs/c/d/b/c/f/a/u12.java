package c.d.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): an ad request as sent to a service.
 */
public class u12 {
    public final n42 request;

    public u12(n42 request) {
        this.request = request;
    }
}
