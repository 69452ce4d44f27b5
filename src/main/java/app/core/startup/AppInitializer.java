package app.core.startup;

import app.core.billing.purchase.BillingManager;
import app.core.task.BackgroundTask;
import app.data.KeyDataLoader;

import c.d.b.c.b.l.AppUtils;

import com.jaltenix.fontkit.foundation.app.AppApplication;

import org.json.JSONObject;

public class AppInitializer extends BackgroundTask {
    @Override
    public Object doInBackground(Object object) {
        AppApplication app = (AppApplication) object;
        // The bundled JSON is parsed only once. A read or parse failure is swallowed and leaves
        // keyData null, so the next run tries again.
        if (AppUtils.keyData == null) {
            try {
                String json = AppUtils.readAsset(KeyDataLoader.ASSET, "UTF-8", app);
                AppUtils.keyData = new JSONObject(json);
            } catch (Exception ex) {
            }
        }

        try {
            // A failed tag lookup is only printed, and startup continues.
            app.tag = AppUtils.getAdvertisingIdInfo(app).advertisingId;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the tag lookup whatever its outcome, still on the background thread.
        BillingManager.getInstance().refresh();
        return app;
    }

    @Override
    public void onPostExecute(Object object) {
    }
}
