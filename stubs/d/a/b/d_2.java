package d.a.b;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the deep-link SDK (not served here): the SDK instance, made by start. A session
 * hands its listener the opening link's query parameters as its JSON.
 */
public class d_2 {
    public static d_2 instance;
    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    public static d_2 start(Context context) {
        instance = new d_2(context.getApplicationContext());
        return instance;
    }

    /** The instance; null before start. */
    public static d_2 i() {
        return instance;
    }

    /** Starts a session for the link that opened activity. */
    public void o(f listener, Uri data, Activity activity) {
        Map<String, String> params = new HashMap<>();
        if (data != null && data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                params.put(name, data.getQueryParameter(name));
            }
        }
        listener.a(new JSONObject(params), null);
    }

    public interface f {
        void a(JSONObject referringParams, d.a.b.f error);
    }
}
