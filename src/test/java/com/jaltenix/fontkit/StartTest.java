/*
 * Tests how the app starts through its launcher activity. launch builds the launch intent from the
 * package manager, checks that it targets SplashActivity, and can attach a link as its data.
 * screenAfterSplash idles just short of 3 s to see that no screen has started, then to 3 s, where
 * the splash finishes and hands over. The tests cover a new install's route, subscribers' routes
 * by keyboard state, storing a link's ~channel value, and the paywall's 800 ms tap guard.
 */
package com.jaltenix.fontkit;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.jaltenix.fontkit.foundation.app.AppApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTestBase {

    /** Starts the launcher activity as Android does, with the link that opened it if any. */
    public static SplashActivity launch(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(".SplashActivity", intent.getComponent().getShortClassName());
        // A null link leaves the intent's data empty, as a plain launcher tap does.
        intent.setData(link == null ? null : Uri.parse(link));
        return open(SplashActivity.class, intent);
    }

    public static String screenAfterSplash() {
        SplashActivity splash = launch(null);
        // Idling 2900 ms, then 100 more, pins the hand-off to between 2.9 s and 3 s.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertNull(nextScreen(splash));
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertTrue(splash.isFinishing());
        return nextScreen(splash);
    }

    @Test
    public void aNewInstallStartsAtThePaywallThreeSecondsAfterTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        settle();
        // The loaded key data holds eight sets, the same count KeyboardTest reads through
        // KeyDataLoader.
        assertEquals(8, c.d.b.c.b.l.AppUtils.keyData.optJSONArray("sets").length());
        assertEquals(".Enjoy2PayActivity", screenAfterSplash());
    }

    @Test
    public void subscribersGoToTheSetupScreenOrStraightToTyping() {
        // For a subscriber the keyboard state decides the route: until it is both enabled and
        // selected the splash goes to the setup screen; then it goes to typing.
        subscribe();
        assertEquals(".MainActivity", screenAfterSplash());
        setKeyboard(true, false);
        assertEquals(".MainActivity", screenAfterSplash());
        setKeyboard(true, true);
        assertEquals(".ToInputActivity", screenAfterSplash());
    }

    @Test
    public void onlyALinkWithAChannelStoresIt() {
        launch(null);
        // A link without a ~channel parameter leaves adChannel unset; one with ~channel=abc stores
        // "abc".
        launch("https://fontkit.example/open?campaign=spring");
        settle();
        assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("adChannel", null));
        launch("https://fontkit.example/open?~channel=abc");
        settle();
        assertEquals("abc", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("adChannel", null));
    }

    /** Taps at 0, 100 and 850 ms (wall clock): the second is dropped and does not restart the 800 ms. */
    @Test
    public void aSecondTapWithin800msStartsNothing() throws InterruptedException {
        Enjoy2PayActivity paywall = open(Enjoy2PayActivity.class);
        View about = paywall.findViewById(R.id.tv2);
        about.performClick();
        Thread.sleep(100);
        about.performClick();
        assertEquals(".AboutActivity", nextScreen(paywall));
        // nextScreen consumed the first start, so null shows that the second tap, 100 ms later,
        // started nothing.
        assertNull(nextScreen(paywall));
        // With 750 ms more, about 850 ms have passed since the first tap, past the 800 ms window,
        // so the third tap opens About again.
        Thread.sleep(750);
        about.performClick();
        assertEquals(".AboutActivity", nextScreen(paywall));
    }
}
