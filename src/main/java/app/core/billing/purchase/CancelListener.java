/*
 * Ties a dialog to a Task, so cancelling the dialog also cancels that task; the BillingManager
 * argument is not kept.
 */
package app.core.billing.purchase;

import android.content.DialogInterface;

import app.core.task.Task;

public class CancelListener implements DialogInterface.OnCancelListener {
  public final Task task;

  @Override
  public void onCancel(DialogInterface dialog) {
    task.cancel();
  }

  public CancelListener(BillingManager billingManager, Task task) {
    this.task = task;
  }
}
