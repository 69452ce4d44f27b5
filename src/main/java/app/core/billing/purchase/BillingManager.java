package app.core.billing.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.core.module.AppModule;
import app.core.task.Task;
import app.dialog.ProgressDialogFragment;

import androidx.fragment.app.FragmentActivity;

import com.jaltenix.fontkit.foundation.app.AppApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's purchases: the billing client and the inventory, each owned sku with its product type
 * ("inapp" or "subs"), cached until expiry. save() keeps both in preferences, which a new process
 * reads back, so isSubscribed() answers before any refresh.
 */
public class BillingManager implements c.a.a.a.k {
  /** The subscription that the paywall and the setup screen sell. */
  public static final String SKU = "husd.bss.bbs.zxron";

  public static BillingManager instance;

  public final SharedPreferences preferences;
  public c.a.a.a.d_2 billingClient;
  public final HashMap<String, String> inventory = new HashMap<>();
  public long expiry;
  /** The purchase flow that has not ended yet. */
  public PurchaseFlowRequest pendingFlow;

  public static synchronized BillingManager getInstance() {
    if (instance == null) {
      instance = new BillingManager(AppApplication.instance);
    }
    return instance;
  }

  public BillingManager(Context context) {
    preferences = context.getSharedPreferences("billing", Context.MODE_PRIVATE);
    billingClient = new c.a.a.a.d_2(context, this);
    expiry = preferences.getLong("expiry", 0);
    try {
      JSONObject saved = new JSONObject(preferences.getString("inventory", "{}"));
      for (Iterator<String> skus = saved.keys(); skus.hasNext(); ) {
        String sku = skus.next();
        inventory.put(sku, saved.getString(sku));
      }
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
  }

  public void save() {
    preferences.edit().putString("inventory", new JSONObject(inventory).toString()).putLong("expiry", expiry).apply();
  }

  /** Files each purchase in result by its sku, with its product type. */
  public static void addPurchases(BillingManager billingManager, String type, List<c.a.a.a.h> purchases, HashMap result) {
    for (c.a.a.a.h purchase : purchases) {
      result.put(purchase.sku, type);
    }
  }

  public boolean isSubscribed() {
    return inventory.containsValue("subs");
  }

  public boolean isPremium() {
    return !inventory.isEmpty();
  }

  /** Runs request once the billing client is connected. */
  public void executeServiceRequest(Runnable request, boolean fromUser) {
    if (billingClient.a()) {
      request.run();
    } else {
      billingClient.connect(request);
    }
  }

  /** Loads the inventory unless the cached one has not expired. */
  public void refresh() {
    if (System.currentTimeMillis() >= expiry) {
      loadInventory();
    }
  }

  public Task<Map> loadInventory() {
    Task<Map> task = new Task<>();
    executeServiceRequest(() -> new InventoryLoader(this, task).execute(null), false);
    return task;
  }

  /** Reloads the inventory; true when it holds a subscription. */
  public Task<Boolean> restore() {
    Task<Boolean> restored = new Task<>();
    loadInventory().then(task -> restored.setResult(isSubscribed()));
    return restored;
  }

  /**
   * Buys the subscription, showing progress while its details load. The task gives the purchases;
   * its failures are shown to the user.
   */
  public Task<List<c.a.a.a.h>> purchase(Activity activity) {
    Task<c.a.a.a.j> details = new Task<>();
    ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    progressDialog.cancelListener = new CancelListener(this, details);
    progressDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    executeServiceRequest(() -> AppModule.getInstance().execute(() -> {
      List<c.a.a.a.j> found = new ArrayList<>();
      c.a.a.a.g result = billingClient.querySkuDetails("subs", SKU, found);
      if (result.a != 0) {
        details.setException(new BillingException(result.a, result.b));
      } else {
        details.setResult(found.isEmpty() ? null : found.get(0));
      }
    }), true);
    details.then(new QueryFailureHandler(this, progressDialog));
    Task<List<c.a.a.a.h>> purchased = details.continueWith(new PurchaseStarter(this, activity, SKU, "subs", null))
        .continueWith(new ResultPassThrough(this));
    purchased.then(task -> {
      if (task.isSuccessful()) {
        for (c.a.a.a.h purchase : task.result) {
          details.then(new PurchaseLogger(purchase));
        }
      } else if (!details.isFailed()) {
        // a failed query was shown by QueryFailureHandler
        new InventoryFailureHandler(this).onComplete(task);
      }
    });
    return purchased;
  }

  /** The end of the pending purchase flow: its purchases enter the inventory. */
  @Override
  public void a(c.a.a.a.g result, List<c.a.a.a.h> purchases) {
    PurchaseFlowRequest flow = pendingFlow;
    pendingFlow = null;
    if (flow == null) {
      return;
    }
    if (result.a != 0) {
      flow.task.setException(new BillingException(result.a, result.b));
      return;
    }
    addPurchases(this, flow.productType, purchases, inventory);
    save();
    flow.task.setResult(purchases);
  }
}
