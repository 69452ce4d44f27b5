/*
 * Shows the about screen and fills its intro text with the asset p.txt, read as UTF-8 through
 * AppUtils.readAsset.
 */
package com.jaltenix.fontkit;

import android.os.Bundle;
import android.widget.TextView;

import app.core.startup.ClickGuardActivity;

import c.d.b.c.b.l.AppUtils;

public class AboutActivity extends ClickGuardActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_intro)).setText(AppUtils.readAsset("p.txt", "UTF-8", this));
    }
}
