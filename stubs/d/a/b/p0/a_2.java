package d.a.b.p0;

/**
 * Stand-in for the deep-link SDK (not served here): the standard events.
 */
public enum a_2 {
    START_TRIAL,
    PURCHASE
}
