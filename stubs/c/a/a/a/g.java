package c.a.a.a;

/**
 * Stand-in for Play Billing (a store that is not served here): a result, a its response code (0 OK) and b its message.
 */
public class g {
    public final int a;
    public final String b;

    public g(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
