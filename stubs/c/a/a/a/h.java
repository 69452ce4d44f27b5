package c.a.a.a;

import java.util.List;

/**
 * Stand-in for Play Billing (a store that is not served here): a purchase of a sku.
 */
public class h {
    public final String orderId;
    public final String sku;

    public h(String orderId, String sku) {
        this.orderId = orderId;
        this.sku = sku;
    }

    /** The order id. */
    public String a() {
        return orderId;
    }

    /** The purchases of a query, a the list and b the result. */
    public static class a_2 {
        public final List<h> a;
        public final g b;

        public a_2(List<h> a, g b) {
            this.a = a;
            this.b = b;
        }
    }
}
