package c.d.b.c.c;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): wraps an object handed to the SDK.
 */
public class b_2<T> {
    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
