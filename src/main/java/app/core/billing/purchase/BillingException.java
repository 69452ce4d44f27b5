/*
 * Unchecked exception that carries a billing response code beside its message.
 */
package app.core.billing.purchase;

public class BillingException extends RuntimeException {
  public int errorCode;

  public BillingException(int errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }
}
