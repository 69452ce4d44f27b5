package d.a.b;

/**
 * Stand-in for the deep-link SDK (not served here): a session's error.
 */
public class f {
}
