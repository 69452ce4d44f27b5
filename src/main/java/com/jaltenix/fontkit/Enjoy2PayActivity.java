/*
 * Paywall screen whose click handler routes four views. The image button starts a purchase and
 * passes the result to EnjoyPayNavigator. Restore opens MainActivity only when the restore task
 * yields true. Close goes to MainActivity and finishes, and tv2 opens AboutActivity. Each action
 * is skipped when isFastClick reports a repeated tap.
 */
package com.jaltenix.fontkit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.core.task.Task;
import app.core.billing.purchase.BillingManager;
import app.core.startup.ClickGuardActivity;
import app.keyboard.EnjoyPayNavigator;

import c.d.b.c.b.l.AppUtils;

public class Enjoy2PayActivity extends ClickGuardActivity implements View.OnClickListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_enjoy_2_pay);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_img).setOnClickListener(this);
        findViewById(R.id.tv2).setOnClickListener(this);
        AppUtils.setPriceText(findViewById(R.id.tv_price), getString(R.string.str1));
        findViewById(R.id.tv_restore).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_img:
                if (!isFastClick(v)) {
                    BillingManager.getInstance().purchase(this).then(new EnjoyPayNavigator(this));
                }
                break;
            case R.id.btn_close:
                if (!isFastClick(v)) {
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // Finishing takes the paywall off the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }
                break;
            case R.id.tv_restore:
                if (!isFastClick(v)) {
                    // The anonymous listener keeps a reference to this activity until the restore
                    // task completes.
                    BillingManager.getInstance().restore().then(new Task.OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            // A false result leaves the user on the paywall and takes no further
                            // action here.
                            if (task.result) {
                                Intent intent = new Intent(Enjoy2PayActivity.this, MainActivity.class);
                                Enjoy2PayActivity.this.startActivity(intent);
                                Enjoy2PayActivity.this.finish();
                            }
                        }
                    });
                }
                break;
            case R.id.tv2:
                if (!isFastClick(v)) {
                    intent = new Intent(this, AboutActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
