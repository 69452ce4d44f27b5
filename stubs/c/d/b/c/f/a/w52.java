package c.d.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): a flag with its default value.
 */
public class w52<T> {
    public final T value;

    public w52(T value) {
        this.value = value;
    }
}
