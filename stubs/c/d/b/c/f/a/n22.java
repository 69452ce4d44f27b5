package c.d.b.c.f.a;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not served here): the SDK's shared parts, b the ad client and f the flag reader.
 */
public class n22 {
    public static final n22 j = new n22();

    public final d22 b = new d22();
    public final Flags f = new Flags();

    public static class Flags {
        /** The flag's value: its default, as no server sends flags here. */
        public <T> T a(w52<T> flag) {
            return flag.value;
        }
    }
}
