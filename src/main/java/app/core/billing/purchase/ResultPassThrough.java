/*
 * Continuation that returns its input cast to List; null passes through, and a non-List throws
 * ClassCastException.
 */
package app.core.billing.purchase;

import app.core.task.Task;

import java.util.List;

public class ResultPassThrough implements Task.Continuation {
  public ResultPassThrough(BillingManager billingManager) {
    // no-op
  }

  @Override
  public Object apply(Object purchases) {
    return (List) purchases;
  }
}
