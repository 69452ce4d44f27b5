package d.a.b;

/**
 * Stand-in for the deep-link SDK (not served here): the standard event keys, b the key's name.
 */
public enum o {
    TransactionID("transaction_id"),
    Description("description");

    public final String b;

    o(String b) {
        this.b = b;
    }
}
