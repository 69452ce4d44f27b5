package d.a.b.p0;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the deep-link SDK (not served here): an event with its standard and custom data. logged records every event
 * sent.
 */
public class c_2 {
    public static final List<c_2> logged = new ArrayList<>();

    public final a_2 name;
    public final Map<String, String> data = new HashMap<>();

    public c_2(a_2 name) {
        this.name = name;
    }

    /** Sets a standard value. */
    public c_2 b(String key, String value) {
        data.put(key, value);
        return this;
    }

    /** Sets a custom value. */
    public c_2 a(String key, String value) {
        data.put(key, value);
        return this;
    }

    /** Sends the event. */
    public void c(Context context) {
        logged.add(this);
    }
}
