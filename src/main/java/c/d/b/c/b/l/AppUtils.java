/*
 * Shared helpers for bundled assets, the state of this app's input method in system settings, user
 * messages, purchase revenue and price text, the advertising id, and "Ads" logging. keyData is
 * process-wide state: KeyDataLoader fills it lazily from the bundled JSON, and tests reset it to
 * null.
 */
package c.d.b.c.b.l;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import app.core.billing.BillingPlaceholder;
import app.core.billing.PurchaseInfo;
import app.core.billing.ServiceBinder;

import com.jaltenix.fontkit.foundation.app.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * The app's helpers.
 */
public class AppUtils {
    /** The keyboard's key data, parsed from the bundled JSON. */
    public static JSONObject keyData;

    /** An asset read whole as text. */
    public static String readAsset(String name, String charset, Context context) {
        // try-with-resources closes the stream on both return and failure, and a failed open, such
        // as a missing asset, also reaches the catch.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // n counts the bytes actually read, so a short last chunk writes only those, and -1
            // ends the loop.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once, from all the bytes, keeps a multi-byte character whole even when it
            // was split across two chunks.
            return out.toString(charset);
        } catch (IOException ex) {
            // The exception is unchecked, so KeyDataLoader.data, which catches only JSONException,
            // lets it through.
            throw new IllegalStateException("cannot read asset " + name, ex);
        }
    }

    /** Sets the price text. */
    public static void setPriceText(TextView view, String priceText) {
        view.setText(priceText);
    }

    /** This app's keyboard is enabled. */
    public static boolean isKeyboardEnabled(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The match is on package name alone, so any input method of this package counts, and an
        // empty list gives false.
        for (InputMethodInfo info : manager.getEnabledInputMethodList()) {
            if (info.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** This app's keyboard is the selected one. */
    public static boolean isKeyboardSelected(Context context) {
        String selected = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The setting holds a component id "package/class". The "/" stops a longer package that
        // only starts with ours from matching, and an unset value is null.
        return selected != null && selected.startsWith(context.getPackageName() + "/");
    }

    /** Shows the user a message. */
    public static void showMessage(String message) {
        Toast.makeText(AppApplication.instance, message, Toast.LENGTH_LONG).show();
    }

    /** The number in a price such as "$4.99". */
    public static double parsePrice(String price) {
        // Only digits and dots are kept, so "$4.99" becomes "4.99" and gives 4.99. A price with no
        // digits leaves "", and parseDouble throws NumberFormatException.
        return Double.parseDouble(price.replaceAll("[^0-9.]", ""));
    }

    /** Sends the revenue of a purchase. */
    public static void logPurchaseRevenue(Context context, double revenue, String sku, d.a.b.p0.e currency) {
        // The revenue goes as text through String.valueOf, so 4.99 is sent as "4.99", and the
        // currency goes by its enum name.
        new d.a.b.p0.c_2(d.a.b.p0.a_2.PURCHASE)
                .a("revenue", String.valueOf(revenue))
                .a("currency", currency.name())
                .a("sku", sku)
                .c(context);
    }

    /**
     * The device's advertising id, read from Google Play services' advertising-id service. Throws
     * where the Play Store is not installed or the service does not answer.
     */
    public static PurchaseInfo getAdvertisingIdInfo(Context context) throws Exception {
        // getPackageInfo throws NameNotFoundException when the Play Store package is absent, which
        // ends the call before any binding.
        context.getPackageManager().getPackageInfo("com.android.vending", 0);
        ServiceBinder binder = new ServiceBinder(new BillingPlaceholder());
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (!context.bindService(intent, binder, Context.BIND_AUTO_CREATE)) {
            throw new IOException("advertising id service not found");
        }
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // The token names the remote interface, and the service checks it before it handles
            // FIRST_CALL_TRANSACTION.
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            binder.takeBinder().transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, before the id string is
            // read.
            reply.readException();
            return new PurchaseInfo(reply.readString(), false);
        } finally {
            // Unbinding in finally releases the connection whether the transaction returned or
            // threw.
            context.unbindService(binder);
        }
    }

    public static void logAdsError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void logAdsWarning(String message) {
        Log.w("Ads", message);
    }

    public static void logAdsWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
