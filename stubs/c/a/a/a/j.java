package c.a.a.a;

import org.json.JSONObject;

/**
 * Stand-in for Play Billing (a store that is not served here): a product's details, b the store's JSON.
 */
public class j {
    public final JSONObject b;

    public j(JSONObject b) {
        this.b = b;
    }

    /** The sku. */
    public String a() {
        return b.optString("productId");
    }
}
