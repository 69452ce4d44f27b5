package com.jaltenix.fontkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.core.ActivityStack;
import app.core.SubscriptionManager;
import app.core.billing.purchase.BillingManager;
import app.core.task.TaskExecutor;

import com.jaltenix.fontkit.keyboard.AppKeyboardInputService;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs each test in a new app under Robolectric, with the process-wide singletons of the last test
 * dropped, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerShadow.class)
public abstract class AppTestBase {

    public static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts an activity as Android does, to be stopped and destroyed when the test ends. */
    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T open(Class<T> activity) {
        return open(activity, null);
    }

    @After
    public void dropProcessState() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        settle();
        BillingManager.instance = null;
        c.a.a.a.d_2.products.clear();
        c.a.a.a.d_2.owned.clear();
        c.a.a.a.d_2.pay = null;
        SubscriptionManager.instance = null;
        setKeyboard(false, false);
        ActivityStack.instance = null;
        c.d.b.c.f.a.u42.instance = null;
        c.d.b.c.b.l.AppUtils.keyData = null;
        d.a.b.p0.c_2.logged.clear();
        PickerShadow.shown = 0;
    }

    /** Lets the background thread and the main looper run until both are idle. */
    public static void settle() {
        for (int i = 0; i < 4; i++) {
            try {
                TaskExecutor.getExecutor().submit(() -> { }).get(5, TimeUnit.SECONDS);
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The class of the next activity that activity started, or null. */
    public static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }

    /** The store account holds the subscription, and the app has loaded its inventory. */
    public static void subscribe() {
        c.a.a.a.d_2.owned.put("subs", new ArrayList<>(List.of(new c.a.a.a.h("GPA.0001", BillingManager.SKU))));
        BillingManager.getInstance().loadInventory();
        settle();
    }

    /** This app's keyboard enabled or not, selected or not, as the system settings tell it. */
    public static void setKeyboard(boolean enabled, boolean selected) {
        Context app = RuntimeEnvironment.getApplication();
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(), AppKeyboardInputService.class.getName(), "Fontkit", null);
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(enabled ? List.of(keyboard) : List.of());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                selected ? app.getPackageName() + "/.keyboard.AppKeyboardInputService" : "com.example.other/.Keyboard");
    }
}
