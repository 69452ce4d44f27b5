package c.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Billing (a store that is not served here): the billing client. It answers unpaid: it knows no product and
 * holds no purchase, and a purchase flow does not pay, unless a test's own call fills products,
 * owned or pay.
 */
public class d_2 {
    /** The products the store sells, by sku. */
    public static final Map<String, j> products = new HashMap<>();
    /** The purchases the account holds, by product type. */
    public static final Map<String, List<h>> owned = new HashMap<>();
    /** What the next purchase flow pays with; null: the flow is cancelled. */
    public static h pay;

    public final k listener;
    public boolean ready;
    /** Subscriptions are supported: known once connected. */
    public boolean h;

    public d_2(Context context, k listener) {
        this.listener = listener;
    }

    /** Is connected. */
    public boolean a() {
        return ready;
    }

    public void connect(Runnable onConnected) {
        ready = true;
        h = true;
        onConnected.run();
    }

    /** The purchases of a product type ("inapp" or "subs"). */
    public h.a_2 b(String type) {
        if (!ready) {
            return new h.a_2(null, v.m);
        }
        return new h.a_2(new ArrayList<>(owned.getOrDefault(type, new ArrayList<>())), v.l);
    }

    /** Adds the details of sku to found when the store sells it as that type. */
    public g querySkuDetails(String type, String sku, List<j> found) {
        if (!ready) {
            return v.m;
        }
        j product = products.get(sku);
        if (product != null && type.equals(product.b.optString("type"))) {
            found.add(product);
        }
        return v.l;
    }

    /** Runs the purchase flow for product; the listener hears how it ended. */
    public g launchBillingFlow(Activity activity, j product) {
        h purchase = pay;
        pay = null;
        if (purchase == null) {
            listener.a(new g(1, "User canceled"), null);
        } else {
            owned.computeIfAbsent(product.b.optString("type"), type -> new ArrayList<>()).add(purchase);
            List<h> purchases = new ArrayList<>();
            purchases.add(purchase);
            listener.a(v.l, purchases);
        }
        return v.l;
    }
}
