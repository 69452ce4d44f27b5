/*
 * Plain holder of a name and two boolean flags, all public, with no behaviour of its own.
 */
package app.model;

public class SubscriptionInfo {
    public String name;
    public boolean isArray;
    public boolean hasShift;
    public SubscriptionInfo() {
    }
}
