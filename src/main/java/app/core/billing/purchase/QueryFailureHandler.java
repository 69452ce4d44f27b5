/*
 * Closes the progress dialog when an SKU-details query task finishes and, if the task failed,
 * shows the error as a message.
 */
package app.core.billing.purchase;

import android.text.TextUtils;

import app.core.task.Task;
import app.dialog.ProgressDialogFragment;

import c.d.b.c.b.l.AppUtils;

public class QueryFailureHandler implements Task.OnCompleteListener<c.a.a.a.j> {
  public final ProgressDialogFragment progressDialog;

  @Override
  public void onComplete(Task<c.a.a.a.j> task) {
    // The dialog is dismissed on success and on failure, before the result is examined.
    progressDialog.dismissSafely();

    if (task.isFailed()) {
      Exception exception = task.exception;
      String message = exception.getMessage();
      if (exception instanceof BillingException) {
        BillingException billingException = (BillingException) exception;
        // A BillingException with an empty message is shown by its code, so code 4 gives "Query
        // Failed: 4".
        message = TextUtils.isEmpty(billingException.getMessage()) ? ("Query Failed: " + billingException.errorCode) : billingException.getMessage();
      }

      AppUtils.showMessage(message);
    }
  }

  public QueryFailureHandler(BillingManager billingManager, ProgressDialogFragment progressDialog) {
    this.progressDialog = progressDialog;
  }
}
