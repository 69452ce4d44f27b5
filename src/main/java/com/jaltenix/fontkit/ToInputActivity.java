/*
 * Shows either a banner ad or an image depending on the user's premium status, plus a button that
 * opens the system input method picker. The premium flag is read once from the billing singleton
 * in onCreate. Non-premium users get a freshly built AdView placed into a cleared container.
 * Premium users see the abc_img view made visible instead.
 */
package com.jaltenix.fontkit;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import app.core.billing.purchase.BillingManager;
import app.core.startup.ClickGuardActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ToInputActivity extends ClickGuardActivity {
    /**
     * 是否是高级用户
     */
    public boolean premium = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_to_input);

        // The field is assigned only here, so the choice between ad and image is made once per
        // creation of the screen.
        premium = BillingManager.getInstance().isPremium();
        if (!premium) {
            LinearLayout ll_bt = findViewById(R.id.ll_bt);
            // The container is emptied first so the new banner is its only child.
            ll_bt.removeAllViews();
            //加载广告
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mAdView.setAdSize(AdSize.BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            ll_bt.addView(mAdView);
        } else {
            //如果没有广告就显示点击图标
            findViewById(R.id.abc_img).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.btn_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // This only opens the system chooser; selecting this app's keyboard there is left
                // to the user.
                imeManager.showInputMethodPicker();
            }
        });
    }
}
