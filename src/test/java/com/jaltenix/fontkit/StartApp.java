package com.jaltenix.fontkit;

import static java.util.concurrent.TimeUnit.SECONDS;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (mvn test -Dtest=StartApp, left out of the test run by its name):
 * starts the app under Robolectric as Android does, with the link -Dlink gives if any, and prints
 * the screen it reaches after the splash.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity splash = StartTest.launch(System.getProperty("link"));
        android.view.ViewGroup content = splash.findViewById(android.R.id.content);
        System.out.println("Launcher activity: " + splash.getClass().getName()
                + ", showing \"" + ((android.widget.TextView) content.getChildAt(0)).getText() + "\"");
        settle();
        System.out.println("Preference adChannel: " + android.preference.PreferenceManager
                .getDefaultSharedPreferences(splash).getString("adChannel", null));
        ShadowLooper.idleMainLooper(3, SECONDS);
        System.out.println("Screen after the splash: " + nextScreen(splash));
    }
}
