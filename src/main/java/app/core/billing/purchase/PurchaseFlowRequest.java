/*
 * Launches the store's purchase screen for one sku as a service request; BillingManager's callback
 * a() later completes task through pendingFlow, and a launch that answers a non-zero code fails
 * task at once.
 */
package app.core.billing.purchase;

import android.app.Activity;

import app.core.task.Task;

/**
 * Launches the purchase flow for skuDetails. BillingManager completes task with the purchases when
 * the flow ends.
 */
public class PurchaseFlowRequest implements Runnable {
  public final BillingManager billingManager;
  public final c.a.a.a.j skuDetails;
  public final String productType;
  public final Activity activity;
  public final Task task;

  public PurchaseFlowRequest(BillingManager billingManager, c.a.a.a.j skuDetails, String productType, String developerPayload, Activity activity, Task task, String productId) {
    this.billingManager = billingManager;
    this.skuDetails = skuDetails;
    this.productType = productType;
    this.activity = activity;
    this.task = task;
  }

  @Override
  public void run() {
    // Set before the launch, since the callback may run inside launchBillingFlow itself, as in
    // BillingTest's code-7 case.
    billingManager.pendingFlow = this;
    c.a.a.a.g result = billingManager.billingClient.launchBillingFlow(activity, skuDetails);
    if (result.a != 0) {
      // Cleared so that a later callback returns early.
      billingManager.pendingFlow = null;
      task.setException(new BillingException(result.a, result.b));
    }
  }
}
