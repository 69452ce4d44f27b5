/*
 * Application that stores itself in a static field when constructed. In onCreate it runs the SDK,
 * ads and app-module initializers, then the launch and analytics ones, always in that fixed order.
 */
package com.jaltenix.fontkit.foundation.app;

import androidx.multidex.MultiDexApplication;

import app.core.billing.MobileAdsInitializer;
import app.core.billing.purchase.AnalyticsInit;
import app.core.module.AppModule;
import app.core.startup.AppInitializer;
import app.sdk.SdkBootstrap;
import lib.launch.LaunchInitializer;

public class AppApplication extends MultiDexApplication {

    public String tag;
    public static AppApplication instance;

    public AppApplication() {
        // Because it is set in the constructor, instance is already available before onCreate
        // runs.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initModule();

        initOthers();
    }


    private void initModule() {
        SdkBootstrap.init(this);

        MobileAdsInitializer.initialize(this);

        AppModule.getInstance().init(this, new AppInitializer());
    }

    private void initOthers() {
        LaunchInitializer.init(this);

        AnalyticsInit.init(this);
    }

}
