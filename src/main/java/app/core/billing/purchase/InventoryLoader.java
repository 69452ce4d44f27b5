/*
 * Background task that collects purchases from billingClient into one map and then writes that map
 * into billingManager. doInBackground adds in-app purchases, checks subscription support, and adds
 * subscriptions when they are supported. onPostExecute replaces the inventory, sets a new expiry,
 * saves, and completes taskCallback with the map. A failed subscription query fails taskCallback
 * instead and leaves the inventory as it was.
 */
package app.core.billing.purchase;

import android.util.Log;

import app.core.task.BackgroundTask;
import app.core.task.Task;

import c.a.a.a.v;

import java.util.HashMap;
import java.util.Map;

// Load in-app and subscription purchases from Google Play
public class InventoryLoader extends BackgroundTask {
  public final BillingManager billingManager;
  public final Task taskCallback;

  @Override
  public Object doInBackground(Object object) {
    HashMap result = new HashMap<>();

    // Query in-app purchases first
    c.a.a.a.h.a_2 response = billingManager.billingClient.b("inapp");
    // A zero code counts as success; any other code just skips in-app purchases.
    if (response.b.a == 0) {
      BillingManager.addPurchases(billingManager, "inapp", response.a, result);
    }

    // Check whether subscriptions are supported
    c.a.a.a.d_2 client = billingManager.billingClient;
    c.a.a.a.g subscriptionSupport;
    // Not a() gives v.m and h set gives v.l, otherwise v.i; only a zero code from the chosen value
    // lets subscriptions be queried.
    if (!client.a()) {
      subscriptionSupport = v.m;
    } else if (client.h) {
      subscriptionSupport = v.l;
    } else {
      subscriptionSupport = v.i;
    }
    int responseCode = subscriptionSupport.a;
    if (responseCode != 0) {
      Log.d("billing", String.format("areSubscriptionsSupported() got an error response: " + subscriptionSupport.b));
    }

    // Query subscription purchases next
    if (responseCode == 0) {
      response = billingManager.billingClient.b("subs");
      if (response.b.a == 0) {
        BillingManager.addPurchases(billingManager, "subs", response.a, result);
      } else {
        taskCallback.setException(new BillingException(response.b.a, response.b.b));
        // A null result makes onPostExecute skip the update, so the exception set above becomes
        // the task's outcome.
        result = null;
      }
    }

    return result;
  }

  @Override
  public void onPostExecute(Object object) {
    Map result = (Map) object;
    if (result != null) {
      BillingManager billingManager = this.billingManager;
      // Clearing before putAll drops purchases that are no longer returned; an empty map leaves
      // the inventory empty.
      billingManager.inventory.clear();
      if (result.size() > 0) {
        billingManager.inventory.putAll(result);
      }

      // invalid cache after 15 minutes.
      billingManager.expiry = System.currentTimeMillis() + 15 * 60 * 1000L;
      billingManager.save();
      taskCallback.setResult(result);
    }
  }

  public InventoryLoader(BillingManager billingManager, Task taskCallback) {
    this.billingManager = billingManager;
    this.taskCallback = taskCallback;
  }
}
