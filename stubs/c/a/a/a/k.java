package c.a.a.a;

import java.util.List;

/**
 * Stand-in for Play Billing (a store that is not served here): hears how a purchase flow ended.
 */
public interface k {
    void a(g result, List<h> purchases);
}
