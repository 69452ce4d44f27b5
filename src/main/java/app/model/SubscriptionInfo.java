package app.model;

/**
 * Plain mutable holder; unset fields stay null or false.
 */
public class SubscriptionInfo {
    public String sku;
    public boolean isTrial;
    public boolean isActive;
    public SubscriptionInfo() {
    }
}
