/*
 * Empty type with no members; ServiceBinder's constructor takes one and ignores it.
 */
package app.core.billing;

public class BillingPlaceholder {
}
