/*
 * Task continuation that turns looked-up SKU details into a purchase flow. Null details yield a
 * task failed with BillingException code 4. Otherwise a new task goes to a PurchaseFlowRequest run
 * through billingManager.executeServiceRequest, and that task is returned so the chain follows the
 * purchase result.
 */
package app.core.billing.purchase;

import android.app.Activity;

import app.core.task.Task;

public class PurchaseStarter implements Task.Continuation {
  public final BillingManager billingManager;
  public final Activity activity;
  public final String productId;
  public final String productType;
  public final String developerPayload;

  @Override
  public Object apply(Object object) {
    c.a.a.a.j skuDetails = (c.a.a.a.j) object;
    Task task;
    if (skuDetails == null) {
      task = new Task();
      task.setException(new BillingException(4, "Sku is not found"));
    } else {
      task = new Task();
      this.billingManager.executeServiceRequest(new PurchaseFlowRequest(this.billingManager, skuDetails, this.productType, this.developerPayload, this.activity, task, this.productId), true);
    }

    // In the non-null case the task is not completed here; that depends on the PurchaseFlowRequest
    // it was given.
    return task;
  }

  public PurchaseStarter(BillingManager billingManager, Activity activity, String productId, String productType, String developerPayload) {
    this.billingManager = billingManager;
    this.activity = activity;
    this.productId = productId;
    this.productType = productType;
    this.developerPayload = developerPayload;
  }
}
