package app.core.billing;

public final class PurchaseInfo {
  /**
   * limitAdTracking is accepted but not stored. Only advertisingId is kept.
   */
  public PurchaseInfo(String advertisingId,boolean limitAdTracking) {
    this.advertisingId = advertisingId;
  }

  public final String advertisingId;
}
