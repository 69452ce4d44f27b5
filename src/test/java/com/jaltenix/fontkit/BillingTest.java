/*
 * Drives the paywall, Enjoy2PayActivity, through purchases and restores, and checks
 * BillingManager's cache and its error toasts. Before acting, each test sets d_2's static fields
 * products, owned and pay, and AppTestBase clears them and the singletons afterwards. settle lets
 * queued background jobs and main-thread listeners finish before any assertion.
 */
package com.jaltenix.fontkit;

import static app.core.billing.purchase.BillingManager.SKU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.core.billing.purchase.AnalyticsInit;
import app.core.billing.purchase.BillingException;
import app.core.billing.purchase.BillingManager;
import app.core.task.Task;
import app.core.task.TaskExecutor;

import c.a.a.a.d_2;
import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends AppTestBase {

    /** The store sells the subscription, and the next purchase flow pays with the returned purchase. */
    public static h sellSubscription() throws Exception {
        // price_amount_micros is the price times a million, so $4.99 is 4990000. The 4.99 later
        // expected in _valueToSum and in the revenue matches this product.
        d_2.products.put(SKU, new j(new JSONObject().put("productId", SKU).put("type", "subs")
                .put("price", "$4.99").put("price_amount_micros", 4990000).put("price_currency_code", "USD")
                .put("description", "All fonts")));
        // pay is both set and returned. The cancel test later compares it by identity, and the
        // toast test sets it to null to reach "User canceled".
        d_2.pay = new h("GPA.1234", SKU);
        return d_2.pay;
    }

    /** Taps buy on a new paywall and lets the purchase run. */
    public static Activity buy() {
        Activity paywall = open(Enjoy2PayActivity.class);
        paywall.findViewById(R.id.btn_img).performClick();
        // The click queues the sku query on the single background thread, and the query's
        // listeners post to the main looper, so settle runs both to the end.
        settle();
        return paywall;
    }

    public static Activity restore() {
        Activity paywall = open(Enjoy2PayActivity.class);
        paywall.findViewById(R.id.tv_restore).performClick();
        settle();
        return paywall;
    }

    @Test
    public void buyingOnThePaywallSubscribesLogsTheTrialAndOpensTheSetupScreen() throws Exception {
        sellSubscription();
        Activity paywall = buy();
        assertEquals(".MainActivity", nextScreen(paywall));
        assertTrue(paywall.isFinishing());
        assertTrue(BillingManager.getInstance().isSubscribed());
        assertEquals(List.of("StartTrial"), AnalyticsInit.analyticsLogger.a.names);
        assertEquals("GPA.1234", AnalyticsInit.analyticsLogger.a.params.get(0).getString("fb_order_id"));
        assertEquals(4.99, AnalyticsInit.analyticsLogger.a.params.get(0).getDouble("_valueToSum"), 1e-9);
        // The second logged event carries the revenue as text, "4.99".
        assertEquals("4.99", d.a.b.p0.c_2.logged.get(1).data.get("revenue"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withTheStoreAsItComesBuyingShowsWhyAndStaysOnThePaywall() throws Exception {
        Activity paywall = buy();
        assertEquals("Sku is not found", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(paywall));

        sellSubscription();
        d_2.pay = null;
        paywall = buy();
        assertEquals("User canceled", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(paywall));
        // A cancelled flow adds nothing to the inventory, so isPremium, which is true for any
        // owned sku, stays false.
        assertFalse(BillingManager.getInstance().isPremium());
        paywall.findViewById(R.id.btn_close).performClick();
        assertEquals(".MainActivity", nextScreen(paywall));
    }

    @Test
    public void cancellingTheProgressWhileTheStoreAnswersStopsThePurchase() throws Exception {
        h purchase = sellSubscription();
        CountDownLatch storeAnswers = new CountDownLatch(1);
        // This job holds the single background thread until the latch opens, so the sku query
        // queued behind it can't answer before the dialog is cancelled.
        TaskExecutor.getExecutor().execute(() -> {
            try {
                storeAnswers.await();
            } catch (InterruptedException ignored) {
            }
        });
        Activity paywall = open(Enjoy2PayActivity.class);
        paywall.findViewById(R.id.btn_img).performClick();
        // Lets the click's main-thread work show the progress dialog before it is cancelled.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        storeAnswers.countDown();
        settle();
        assertNull(nextScreen(paywall));
        // No screen follows, and pay is still the very purchase that sellSubscription set.
        assertSame(purchase, d_2.pay);
    }

    @Test
    public void restoreLeavesThePaywallOnlyWhenTheStoreHoldsASubscription() {
        // With no owned sku the paywall stays. With only an "inapp" sku the user is premium, but
        // isSubscribed looks for a "subs" value and is false, so it stays. With a "subs" sku it
        // leaves for MainActivity.
        assertNull(nextScreen(restore()));
        d_2.owned.put("inapp", new ArrayList<>(List.of(new h("GPA.0002", "pack"))));
        assertNull(nextScreen(restore()));
        assertTrue(BillingManager.getInstance().isPremium());
        d_2.owned.put("subs", new ArrayList<>(List.of(new h("GPA.0001", SKU))));
        assertEquals(".MainActivity", nextScreen(restore()));
    }

    @Test
    public void theInventoryIsCachedFor15MinutesAndKeptForTheNextStart() {
        subscribe();
        BillingManager billing = BillingManager.getInstance();
        // The expiry is about now plus 15 minutes (900000 ms), within a tolerance of 5 seconds.
        assertEquals(System.currentTimeMillis() + 15 * 60 * 1000, billing.expiry, 5000);
        d_2.owned.clear();
        // Before expiry, refresh does not reload, so the emptied owned map goes unseen and the
        // subscription holds.
        billing.refresh();
        settle();
        assertTrue(billing.isSubscribed());

        // Dropping the singleton makes getInstance build a new manager, which reads inventory and
        // expiry back from the "billing" preferences.
        BillingManager.instance = null;
        assertTrue(BillingManager.getInstance().isSubscribed());
        // An expiry in the past makes refresh reload from the now empty owned map.
        BillingManager.getInstance().expiry = System.currentTimeMillis() - 1;
        BillingManager.getInstance().refresh();
        settle();
        assertFalse(BillingManager.getInstance().isSubscribed());
    }

    @Test
    public void aFailedSubscriptionQueryKeepsTheCachedInventory() {
        subscribe();
        BillingManager billing = BillingManager.getInstance();
        billing.billingClient = new d_2(RuntimeEnvironment.getApplication(), billing) {
            @Override
            public h.a_2 b(String type) {
                // Fails only the "subs" load, with code 6, which reaches
                // BillingException.errorCode.
                return type.equals("subs") ? new h.a_2(null, new g(6, "Error")) : super.b(type);
            }
        };
        Task<Map> load = billing.loadInventory();
        settle();
        assertEquals(6, ((BillingException) load.exception).errorCode);
        assertTrue(billing.isSubscribed());
    }

    @Test
    public void errorsWithoutAMessageAreShownOnceByTheirCode() throws Exception {
        BillingManager billing = BillingManager.getInstance();
        billing.billingClient = new d_2(RuntimeEnvironment.getApplication(), billing) {
            @Override
            public g querySkuDetails(String type, String sku, List<j> found) {
                // Code 2 with an empty message, so the toast falls back to the code: "Query
                // Failed: 2".
                return new g(2, "");
            }
        };
        buy();
        assertEquals("Query Failed: 2", ShadowToast.getTextOfLatestToast());
        // Only one toast: QueryFailureHandler shows the failed query, and purchase() skips
        // InventoryFailureHandler when details failed.
        assertEquals(1, ShadowToast.shownToastCount());

        sellSubscription();
        billing.billingClient = new d_2(RuntimeEnvironment.getApplication(), billing) {
            @Override
            public g launchBillingFlow(Activity activity, j product) {
                // run() sets pendingFlow before launching, so a callback from inside the launch
                // still finds the flow. The returned code 0 then leaves run() nothing to fail.
                listener.a(new g(7, ""), null);
                return new g(0, "");
            }
        };
        buy();
        assertEquals("Google Play Error: 7", ShadowToast.getTextOfLatestToast());
    }
}
