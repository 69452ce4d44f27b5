package c.d.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the session used where full initialization is unavailable.
 */
public class v42 {
    public final u42 manager;

    public v42(u42 manager) {
        this.manager = manager;
    }
}
