package c.a.a.a;

/**
 * Stand-in for Play Billing (a store that is not served here): the results it gives.
 */
public class v {
    public static final g i = new g(-2, "Client does not support subscriptions.");
    public static final g l = new g(0, "");
    public static final g m = new g(-1, "Service disconnected.");
}
