package app.data;

import app.model.SubscriptionInfo;

import c.d.b.c.b.l.AppUtils;

import com.jaltenix.fontkit.foundation.app.AppApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The keyboard's key data: the bundled JSON that AppInitializer loads into AppUtils.keyData, loaded
 * here when the keyboard starts first. "sets" names the letter sets in order; each set's data is
 * "name-0" and, when it has shifted letters, "name-1", as a string or, for characters outside the
 * BMP, an array.
 */
public class KeyDataLoader {
    public static final String ASSET = "dakfdi123u123dklfajsdkf90.json";

    public static synchronized JSONObject data() {
        if (AppUtils.keyData == null) {
            try {
                AppUtils.keyData = new JSONObject(AppUtils.readAsset(ASSET, "UTF-8", AppApplication.instance));
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return AppUtils.keyData;
    }

    public static List<SubscriptionInfo> getKeysBeans() {
        JSONArray sets = data().optJSONArray("sets");
        List<SubscriptionInfo> beans = new ArrayList<>();
        for (int i = 0; i < sets.length(); i++) {
            SubscriptionInfo bean = new SubscriptionInfo();
            bean.name = sets.optString(i);
            bean.isArray = getJsonArray(bean.name + "-0") != null;
            bean.hasShift = data().has(bean.name + "-1");
            beans.add(bean);
        }
        return beans;
    }

    /** Null when the key is missing or not an array. */
    public static JSONArray getJsonArray(String key) {
        return data().optJSONArray(key);
    }

    /** Empty when the key is missing. */
    public static String getString(String key) {
        return data().optString(key);
    }
}
