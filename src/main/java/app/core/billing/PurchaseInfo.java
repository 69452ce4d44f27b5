package app.core.billing;

public final class PurchaseInfo {
  /**
   * freeTrial is accepted but not stored. Only orderId is kept.
   */
  public PurchaseInfo(String orderId,boolean freeTrial) {
    this.orderId = orderId;
  }

  public final String orderId;
}
