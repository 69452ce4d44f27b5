package c.c;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the analytics SDK (not served here): the user settings, d auto-init and e auto-logging, each with its value and
 * the time it was set; a tells whether the settings were loaded.
 */
public class f0 {
    public static final AtomicBoolean a = new AtomicBoolean();
    public static final Setting d = new Setting();
    public static final Setting e = new Setting();

    public static class Setting {
        public boolean b;
        public long d;
    }

    /** Saves one setting: it is kept in memory here. */
    public static void f(Setting setting) {
    }

    /** Loads the settings, then saves them. */
    public static void b() {
        a.set(true);
        f(d);
        f(e);
    }
}
