package c.c.g0;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK (not served here): the event logger. It records each event it is given.
 */
public class m {
    public final Events a = new Events();

    public static m g(Context context) {
        return new m();
    }

    public static class Events {
        public final List<String> names = new ArrayList<>();
        public final List<Bundle> params = new ArrayList<>();

        /** Logs an event with its value and parameters. */
        public void f(String name, double value, Bundle params, boolean implicit, String sessionId) {
            Bundle logged = new Bundle(params);
            logged.putDouble("_valueToSum", value);
            names.add(name);
            this.params.add(logged);
        }
    }
}
