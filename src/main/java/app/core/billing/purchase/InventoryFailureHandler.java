/*
 * Shows a failed purchase-list task as a message. A BillingException with an empty message becomes
 * "Google Play Error: " plus its code, so code 6 gives "Google Play Error: 6"; any other exception
 * shows its own message.
 */
package app.core.billing.purchase;

import android.text.TextUtils;

import app.core.task.Task;

import c.d.b.c.b.l.AppUtils;

import java.util.List;

public class InventoryFailureHandler implements Task.OnCompleteListener<List<c.a.a.a.h>> {
  @Override
  public void onComplete(Task<List<c.a.a.a.h>> task) {
    // Expects a task that holds an exception, since getMessage is called on it without a check.
    Exception exception = task.exception;
    String message = exception.getMessage();
    if (exception instanceof BillingException) {
      BillingException billingException = (BillingException) exception;
      message = TextUtils.isEmpty(billingException.getMessage()) ?
              ("Google Play Error: " + billingException.errorCode) : billingException.getMessage();
    }
    AppUtils.showMessage(message);
  }

  public InventoryFailureHandler(BillingManager billingManager) {
    // no-op
  }
}
