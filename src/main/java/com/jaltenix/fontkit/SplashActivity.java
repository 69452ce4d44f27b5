package com.jaltenix.fontkit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.core.module.AppModule;
import app.core.billing.purchase.BillingManager;
import app.core.startup.ClickGuardActivity;

import c.d.b.c.b.l.AppUtils;

import com.jaltenix.fontkit.foundation.app.AppApplication;

import d.a.b.d_2;
import d.a.b.f;

import org.json.JSONObject;

public class SplashActivity extends ClickGuardActivity {

    public Handler splashHandler;
    public boolean isSubscribed;

    /**
     * Unsubscribed users go to the paywall. Subscribed users go to MainActivity, or to
     * ToInputActivity when the keyboard is both enabled and selected. Finishing removes the splash
     * from the back stack.
     */
    public static void goToNextScreen(SplashActivity activity) {
        Intent intent = new Intent();
        if (activity.isSubscribed) {
            intent.setClass(activity, MainActivity.class);
            boolean isKeyboardEnabled = AppUtils.isKeyboardEnabled(activity);
            boolean isKeyboardSelected = AppUtils.isKeyboardSelected(activity);
            if (isKeyboardEnabled && isKeyboardSelected) {
                intent.setClass(activity, ToInputActivity.class);
            }
        } else {
            intent.setClass(activity, Enjoy2PayActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_splash);
        isSubscribed = BillingManager.getInstance().isSubscribed();
        splashHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    goToNextScreen(SplashActivity.this);
                }
            }
        };
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Stored so that getIntent().getData() in onStart sees the newest intent.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigation fires 3 s after the latest resume: a message still pending from an earlier
        // resume is dropped first, so it fires once. onStop drops it too, so leaving early cancels
        // it and a return restarts the full wait.
        splashHandler.removeMessages(1);
        splashHandler.sendEmptyMessageDelayed(1,3000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // store the referring channel, if any
        d_2.i().o(new d_2.f() {
            @Override
            public void a(JSONObject referringParams, f error) {
                // A missing key yields "" and nothing is stored. The synchronous commit is handed
                // to AppModule.getInstance().execute rather than run inline.
                String adChannel = referringParams.optString("~channel", "");
                if (!TextUtils.isEmpty(adChannel)) {
                    AppModule.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).edit().putString("adChannel", adChannel).commit();
                        }
                    });
                }
            }
        }, getIntent().getData(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        splashHandler.removeCallbacksAndMessages(null);
    }
}
