/*
 * Checks the setup screen, about screen, typing screen and the subscription reminder, each opened
 * through open or setupScreen. Tests set the keyboard's enabled and selected state with
 * setKeyboard, then feed the screen an activity result or an input method broadcast and read back
 * its buttons. steps folds the three setup buttons and the unlock row into one string, so one
 * assert covers the whole row. Timed behaviour is driven by idling the main looper, or by real
 * sleeps where the screen counts wall time.
 */
package com.jaltenix.fontkit;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.SubscriptionManager;
import app.dialog.RemindDialog;
import app.dialog.WatchDialog;

import com.google.android.gms.ads.AdView;
import com.jaltenix.fontkit.widget.MyBtnView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ScreensTest extends AppTestBase {

    public static MainActivity setupScreen() {
        return open(MainActivity.class);
    }

    /**
     * ClassCastException if the button's background is not a solid colour.
     */
    public static int color(MyBtnView button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    /** Active buttons, "a" for the enable, select and premium steps, and whether the unlock row shows. */
    public static String steps(MainActivity main) {
        // For example "-a-" means only the select step is active, and "--a unlock" means only
        // premium is active with the unlock row shown.
        return (main.btnEnableKeyboard.isActive() ? "a" : "-") + (main.btnSelectInput.isActive() ? "a" : "-")
                + (main.btnPremium.isActive() ? "a" : "-") + (main.unlockedLayout.getVisibility() == View.VISIBLE ? " unlock" : "");
    }

    @Test
    public void theSetupButtonsFollowTheKeyboardFromEnableToSelectToPremium() throws Exception {
        MainActivity main = setupScreen();
        assertEquals("a--", steps(main));
        main.btnEnableKeyboard.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());
        // The enable button starts input method settings for a result with request code 5000.
        assertEquals(5000, settings.requestCode);

        setKeyboard(true, false);
        // The result is CANCELED, yet the steps move on: the screen rereads the keyboard state on
        // return instead of trusting the result code.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("-a-", steps(main));
        main.btnSelectInput.performClick();
        assertEquals(1, PickerShadow.shown);

        setKeyboard(true, true);
        // The screen reacts to ACTION_INPUT_METHOD_CHANGED, and the idle delivers that broadcast.
        main.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals("--a unlock", steps(main));
        int enabled = color(main.btnPremium);
        int done = color(main.btnEnableKeyboard);
        setKeyboard(false, false);
        main.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        ShadowLooper.idleMainLooper();
        int notYet = color(main.btnPremium);
        // Three distinct colours: premium when active, the enable button when done, and premium
        // when not yet reachable.
        assertTrue(enabled != done && done != notYet && notYet != enabled);

        main.findViewById(R.id.tv_ins).performClick();
        assertEquals(".AboutActivity", nextScreen(main));
        // demoText grows over time, so the test waits 250 ms of real time and checks only for a
        // non-empty prefix of the heading.
        Thread.sleep(250);
        ShadowLooper.idleMainLooper();
        assertTrue(main.demoText.getText().length() > 0 && "Fontkit Keyboard".startsWith(main.demoText.getText().toString()));
    }

    @Test
    public void premiumOpensTypingForSubscribersAndSellsToOthers() throws Exception {
        setKeyboard(true, true);
        BillingTest.sellSubscription();
        MainActivity main = setupScreen();
        main.btnPremium.performClick();
        settle();
        // After the purchase flow, pressing premium opens the typing screen.
        assertEquals(".ToInputActivity", nextScreen(main));

        main = setupScreen();
        // A new setup screen shows the btn_str31 label without the unlock row or close button. Its
        // premium button goes straight to typing.
        assertEquals(main.getString(R.string.btn_str31), main.btnPremium.label.getText().toString());
        assertEquals("--a", steps(main));
        assertEquals(View.GONE, main.closeButton.getVisibility());
        main.btnPremium.performClick();
        assertEquals(".ToInputActivity", nextScreen(main));
    }

    @Test
    public void watchingAnAdUnlocksTyping() {
        setKeyboard(true, true);
        MainActivity main = setupScreen();
        main.findViewById(R.id.btn_close).performClick();
        Dialog watch = ShadowDialog.getLatestDialog();
        assertTrue(watch instanceof WatchDialog);
        watch.findViewById(R.id.dlg_btn_gf).performClick();
        ShadowLooper.idleMainLooper();
        // Watching shows a progress dialog and opens no screen until a further second has passed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing() && progress.findViewById(R.id.progress_dialog_text) != null);
        assertNull(nextScreen(main));
        // After one second the progress dialog is gone and the typing screen has started.
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertFalse(progress.isShowing());
        assertEquals(".ToInputActivity", nextScreen(main));

        watch.findViewById(R.id.dlg_btn_close).performClick();
        assertFalse(watch.isShowing());
    }

    @Test
    public void theRenewalReminderShowsOnceOverTheSetupScreenAndNeverOverTheSplash() {
        // Status 6 is stored before each start; both starts leave status 1 afterwards.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("subscription-status", 6).commit();
        SplashActivity splash = StartTest.launch(null);
        SubscriptionManager.getInstance(splash).handleSubscriptionStatus();
        // On the splash, handling the status shows no reminder.
        assertFalse(SubscriptionManager.instance.remindDialog.isShowing());
        assertEquals(1, SubscriptionManager.getSubscriptionStatus());
        // Cleared so the setup screen creates a fresh manager and reminder.
        SubscriptionManager.instance = null;

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("subscription-status", 6).commit();
        // The activity is paused and resumed once more, and the reminder stays a single dialog.
        opened.add(Robolectric.buildActivity(MainActivity.class).setup().pause().resume());
        RemindDialog reminder = SubscriptionManager.instance.remindDialog;
        assertTrue(reminder.isShowing());
        assertEquals(reminder.getContext().getString(R.string.dlg_rf), reminder.messageView.getText().toString());
        assertEquals(1, SubscriptionManager.getSubscriptionStatus());
        // The dlg_rf message does not close the reminder when clicked; only its close button does.
        reminder.messageView.performClick();
        assertTrue(reminder.isShowing());
        reminder.findViewById(R.id.dlg_btn_close).performClick();
        assertFalse(reminder.isShowing());
    }

    @Test
    public void theSubscriptionReminderMarksItsLinkAndOpensTheStore() {
        MainActivity main = setupScreen();
        RemindDialog reminder = new RemindDialog(main);
        reminder.show();
        Spanned text = (Spanned) reminder.messageView.getText();
        String r1 = main.getString(R.string.dlg_r1);
        ForegroundColorSpan link = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The coloured link is a space plus dlg_r2, starting right after dlg_r1, so the message
        // reads r1, then a space, then r2.
        assertEquals(" " + main.getString(R.string.dlg_r2), text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        assertEquals(r1.length(), text.getSpanStart(link));
        // Clicking the message starts the store's subscriptions page for this package and
        // dismisses the reminder.
        reminder.messageView.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/account/subscriptions?sku=husd.bss.bbs.zxron&package=com.jaltenix.fontkit",
                store.getDataString());
        assertFalse(reminder.isShowing());
    }

    @Test
    public void aboutShowsTheBundledText() {
        AboutActivity about = open(AboutActivity.class);
        String text = ((TextView) about.findViewById(R.id.tv_intro)).getText().toString();
        assertTrue(text.startsWith("Fontkit Keyboard\n") && text.contains("Privacy"));
    }

    @Test
    public void typingScreenShowsABannerUnlessPremiumAndOpensThePicker() {
        ToInputActivity free = open(ToInputActivity.class);
        LinearLayout banner = free.findViewById(R.id.ll_bt);
        // Without premium, the banner row holds exactly one AdView and abc_img stays hidden.
        assertTrue(banner.getChildCount() == 1 && banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, free.findViewById(R.id.abc_img).getVisibility());
        free.findViewById(R.id.btn_img).performClick();
        assertEquals(1, PickerShadow.shown);

        subscribe();
        ToInputActivity premium = open(ToInputActivity.class);
        // After subscribe the image shows and the banner row is left empty.
        assertEquals(View.VISIBLE, premium.findViewById(R.id.abc_img).getVisibility());
        assertEquals(0, ((LinearLayout) premium.findViewById(R.id.ll_bt)).getChildCount());
    }
}
