/*
 * Shows the subscription reminder when the stored status is 6, then overwrites the stored status
 * with 1. The singleton builds its RemindDialog on ActivityStack's top activity when it is first
 * created. Every getInstance call replaces the shared static context that getSubscriptionStatus
 * and the reset read preferences through.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.dialog.RemindDialog;

import com.jaltenix.fontkit.SplashActivity;
import com.jaltenix.fontkit.foundation.app.AppApplication;

public class SubscriptionManager {
    /**
     * Built together with the singleton, so the dialog stays bound to whichever activity was on
     * top at that moment.
     */
    public RemindDialog remindDialog = new RemindDialog(ActivityStack.getInstance().getTop());
    public static SubscriptionManager instance;
    public static Context context = AppApplication.instance;

    public static SubscriptionManager getInstance(Context context) {
        SubscriptionManager.context = context;
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                if (instance == null) {
                    instance = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    public static int getSubscriptionStatus() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt("subscription-status", 0);
    }

    public void handleSubscriptionStatus() {
        // status 6: show the renewal variant of the reminder
        if (getSubscriptionStatus() == 6) {
            if (remindDialog != null) {
                if (!remindDialog.isShowing()) {
                    if (!((ActivityStack.getInstance() .getTop()) instanceof SplashActivity)) {
                        remindDialog.isRenewal = true;
                        remindDialog.show();
                    }
                }
            }
        }
        // This runs whatever the status was and whether or not the dialog was shown, so status 6
        // triggers the dialog at most once before it is reset to 1.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putInt("subscription-status", 1).apply();

    }
}
