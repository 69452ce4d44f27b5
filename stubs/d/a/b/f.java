package d.a.b;

/**
 * Stand-in for the deep-link SDK (not served here): an error.
 */
public class f {
    public final String message;

    public f(String message) {
        this.message = message;
    }
}
