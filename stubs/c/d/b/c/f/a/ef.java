package c.d.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): a rewarded ad request for an ad unit.
 */
public class ef {
    public final u12 request;
    public final String adUnitId;

    public ef(u12 request, String adUnitId) {
        this.request = request;
        this.adUnitId = adUnitId;
    }
}
