/*
 * Setup screen that guides the user through enabling the keyboard, selecting it, and then the
 * premium step, while a demo line types out sample texts. onResume resets the subscription
 * reminder, refreshes the three buttons from the keyboard's enabled and selected state, registers
 * a receiver for input method changes and starts a 100 ms timer that drives typingHandler. onPause
 * cancels the timer and onStop unregisters the receiver. The close button opens WatchDialog, whose
 * ad button calls back into onClick to load or show a rewarded ad.
 */
package com.jaltenix.fontkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.SubscriptionManager;
import app.core.billing.RewardedAdLoader;
import app.core.billing.purchase.BillingManager;
import app.core.startup.ClickGuardActivity;
import app.dialog.ProgressDialogFragment;
import app.dialog.WatchDialog;
import app.keyboard.MainActivityNavigator;

import c.d.b.c.b.l.AppUtils;
import c.d.b.c.f.a.gf;

import com.jaltenix.fontkit.widget.MyBtnView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends ClickGuardActivity implements View.OnClickListener, RewardedAdLoader.AdDismissListener {
    public MyBtnView btnEnableKeyboard;
    public MyBtnView btnSelectInput;
    public MyBtnView btnPremium;
    /**
     * Only onCreate reads this, so a purchase made while this activity exists is not reflected
     * here unless the activity is created again.
     */
    public boolean isSubscribed;
    public LinearLayout lockedLayout;
    public LinearLayout unlockedLayout;
    public ImageView closeButton;
    public TextView priceInfo;
    public TextView demoText;
    /**
     * charIndex is how many chars of the current demo text are shown; stringIndex selects the text
     * in demoTexts.
     */
    public int charIndex;
    public int stringIndex;
    public Handler typingHandler;

    /**
     * The typing handler steps two chars at a time at the end of entry 1 and throughout entry 3,
     * because each escaped emoji takes two chars. Editing these strings needs matching changes to
     * those index checks.
     */
    public String[] demoTexts = new String[]{"Fontkit Keyboard", "Cool font style\uD83D\uDE0E\uD83D\uDE0E", "~\\(≧▽≦)/~Let's try it", "\uD83D\uDE4B\uD83D\uDE46\uD83D\uDC8B\uD83D\uDC40\uD83D\uDC7B\uD83D\uDC91", "Love you~~♡♡♡♡♡♡♡"};
    public Timer typingTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_main);
        isSubscribed = BillingManager.getInstance().isSubscribed();
        MyBtnView.ButtonState disabledState = MyBtnView.ButtonState.DISABLE;

        demoText = findViewById(R.id.input_tv);
        lockedLayout = findViewById(R.id.ll1);
        unlockedLayout = findViewById(R.id.ll);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        priceInfo = findViewById(R.id.tv_price_info);
        String priceText = getString(R.string.str1111);
        AppUtils.setPriceText(priceInfo, priceText);
        findViewById(R.id.tv_ins).setOnClickListener(this);

        btnPremium = findViewById(R.id.btn_3);
        // Subscribed users see the btn_str31 label from the start; refreshButtonStates sets the
        // same label again only once the keyboard is selected.
        String btnText3 = isSubscribed ? getResources().getString(R.string.btn_str31) : getResources().getString(R.string.btn_str3);
        btnPremium.label.setText(btnText3);
        // The premium and select buttons start disabled; refreshButtonStates in onResume then sets
        // their real states.
        btnPremium.setState(disabledState);
        btnPremium.setOnClickListener(this);

        btnEnableKeyboard = findViewById(R.id.btn_1);
        String btnText1 = getResources().getString(R.string.btn_str1);
        btnEnableKeyboard.label.setText(btnText1);
        btnEnableKeyboard.setState(MyBtnView.ButtonState.ENABLE);
        btnEnableKeyboard.setOnClickListener(this);

        btnSelectInput = findViewById(R.id.btn_2);
        String btnText2 = getResources().getString(R.string.btn_str2);
        btnSelectInput.label.setText(btnText2);
        btnSelectInput.setState(disabledState);
        btnSelectInput.setOnClickListener(this);

        // types the demo texts out character by character
        typingHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // After the last text, one tick only resets the index, which pauses the demo for
                // 100 ms. Testing before the array read keeps stringIndex in range.
                if (stringIndex >= demoTexts.length) {
                    stringIndex = 0;
                } else {
                    String currentText = demoTexts[stringIndex];
                    charIndex++;

                    // emoji are surrogate pairs, step over both halves
                    if (stringIndex == 1 && charIndex > demoTexts[1].length() - 4) {
                        charIndex++;
                    } else if (stringIndex == 3) {
                        charIndex++;
                    }

                    demoText.setText(currentText.substring(0, charIndex));
                    // The step sizes above make charIndex land exactly on the length, which this
                    // equality test needs in order to move on to the next text.
                    if (charIndex == currentText.length()) {
                        stringIndex++;
                        charIndex = 0;
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.btn_3:
                if (btnPremium.isActive()) {
                    // When subscribed, the premium button opens ToInputActivity; otherwise it
                    // starts a purchase whose result MainActivityNavigator handles.
                    if (isSubscribed) {
                        intent = new Intent(this, ToInputActivity.class);
                        startActivity(intent);
                        return;
                    }
                    BillingManager.getInstance().purchase(this).then(new MainActivityNavigator(this));
                }
                break;
            case R.id.btn_1:
                if (isFastClick(v)) {
                    break;
                }
                // Opens the system input method settings only while the keyboard is not yet
                // enabled. Request code 5000 makes onActivityResult refresh the buttons on return.
                if (btnEnableKeyboard.isActive() && !(AppUtils.isKeyboardEnabled(this))) {
                    intent = new Intent();
                    intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
                    startActivityForResult(intent, 5000);
                }
                break;
            case R.id.btn_2:
                if (isFastClick(v)) {
                    break;
                }
                if (btnSelectInput.isActive()) {
                    // The system picker lets the user make this keyboard the current input method,
                    // and inputMethodReceiver sees the change.
                    InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imeManager.showInputMethodPicker();
                }
                break;
            case R.id.tv_ins:
                if (isFastClick(v)) {
                    break;
                }
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_close:
                if (isFastClick(v)) {
                    break;
                }
                // WatchDialog forwards its dlg_btn_gf clicks to this activity, and the dlg_btn_gf
                // case below handles them.
                WatchDialog watchDialog = new WatchDialog(this);
                watchDialog.setCancelable(false);
                watchDialog.setCanceledOnTouchOutside(false);
                watchDialog.show();
                break;
            case R.id.dlg_btn_gf:
                if (isFastClick(v)) {
                    break;
                }
                // A new loader is created on every tap, with this activity set as its host.
                RewardedAdLoader adLoader = new RewardedAdLoader();
                adLoader.host = this;
                // Which branch runs depends on how RewardedAdLoader initialises rewardedAd; the
                // casts here and below require that object to be a gf.
                if (adLoader.rewardedAd == null) {
                    adLoader.loadAd();
                } else {
                    ((gf) adLoader.rewardedAd).b(adLoader);
                }
                if (((gf) adLoader.rewardedAd).a()) {
                    ((gf) adLoader.rewardedAd).c();
                } else {
                    // ad not ready yet: show progress while it loads
                    adLoader.isShowing = true;
                    if (adLoader.progressDialog == null) {
                        adLoader.progressDialog = new ProgressDialogFragment();
                    }
                    // Any exception from show is swallowed, so the retry check below still runs.
                    try {
                        adLoader.progressDialog.show(getSupportFragmentManager(), "");
                    } catch (Exception ignored) {
                    }
                    if (adLoader.retryCount >= adLoader.maxRetries) {
                        adLoader.sendAdRequest();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getInstance receives this activity as the preferences context; the first call also
        // builds the reminder dialog on ActivityStack's top activity.
        SubscriptionManager.getInstance(this).handleSubscriptionStatus();
        refreshButtonStates();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_INPUT_METHOD_CHANGED);
        // Paired with the unregisterReceiver call in onStop.
        registerReceiver(inputMethodReceiver, filter);
        // onPause nulls the field, so each resume creates a new Timer; a cancelled Timer cannot
        // accept new tasks.
        if (typingTimer == null) {
            typingTimer = new Timer();
        }
        // Runs at once and then every 100 ms on the timer's own thread, which is why it only posts
        // a message to typingHandler.
        typingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                typingHandler.sendEmptyMessage(1);
            }
        }, 0, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (typingTimer != null) {
            // cancel stops future ticks; messages already queued on typingHandler can still be
            // delivered.
            typingTimer.cancel();
            typingTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(inputMethodReceiver);
        typingHandler.removeCallbacks(null);
    }


    /**
     * Maps the keyboard state to button states. Each of the first two steps is active only while
     * it is the next thing to do. The premium button and price info become usable only when the
     * keyboard is both enabled and selected.
     */
    public final void refreshButtonStates() {
        MyBtnView.ButtonState disabledOkState = MyBtnView.ButtonState.DISABLE_OK;
        MyBtnView.ButtonState disabledState = MyBtnView.ButtonState.DISABLE;
        MyBtnView.ButtonState enabledState = MyBtnView.ButtonState.ENABLE;

        // 1: keyboard not enabled, 2: enabled but not selected, 3: enabled and selected
        int keyboardStatus = 1;
        boolean isKeyboardEnabled = AppUtils.isKeyboardEnabled(this);
        if (isKeyboardEnabled) {
            keyboardStatus = 2;
            boolean isKeyboardSelected = AppUtils.isKeyboardSelected(this);
            if (isKeyboardSelected) {
                keyboardStatus = 3;
            }
        }

        if (keyboardStatus == 1) {
            btnEnableKeyboard.setState(enabledState);
            btnEnableKeyboard.setActive(true);
            btnSelectInput.setState(disabledState);
            btnSelectInput.setActive(false);
        } else if (keyboardStatus == 2) {
            btnEnableKeyboard.setState(disabledOkState);
            btnEnableKeyboard.setActive(false);
            btnSelectInput.setState(enabledState);
            btnSelectInput.setActive(true);
        } else {
            btnEnableKeyboard.setState(disabledOkState);
            btnEnableKeyboard.setActive(false);
            btnSelectInput.setState(disabledOkState);
            btnSelectInput.setActive(false);
            btnPremium.setState(enabledState);
            btnPremium.setActive(true);
            priceInfo.setVisibility(View.VISIBLE);

            // Unsubscribed users get the unlocked layout and the close button. Subscribed users
            // keep the current layouts, but get the btn_str31 label and a hidden price.
            if (!isSubscribed) {
                lockedLayout.setVisibility(View.INVISIBLE);
                unlockedLayout.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                return;
            }
            String premiumText = getString(R.string.btn_str31);
            btnPremium.label.setText(premiumText);
            priceInfo.setVisibility(View.INVISIBLE);

            return;
        }
        // Reached only for statuses 1 and 2, so the premium step is locked again if the keyboard
        // is later disabled or deselected.
        btnPremium.setState(disabledState);
        btnPremium.setActive(false);
        lockedLayout.setVisibility(View.VISIBLE);
        unlockedLayout.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.GONE);
        priceInfo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5000 is the request code used when btn_1 opens the input method settings.
        if (requestCode == 5000) {
            refreshButtonStates();
        }
    }

    public BroadcastReceiver inputMethodReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter holds only ACTION_INPUT_METHOD_CHANGED, so any switch of input method
            // refreshes the buttons.
            if (action.equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                refreshButtonStates();
            }
        }
    };
}
