/*
 * Base activity that records itself in ActivityStack between onCreate and onDestroy and refreshes
 * BillingManager on every resume. It also offers a per-view fast-click check and a full-screen
 * window setup.
 */
package app.core.startup;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.ActivityStack;
import app.core.billing.purchase.BillingManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltenix.fontkit.R;

public class ClickGuardActivity extends FragmentActivity {

    public static boolean isFastClick(View view) {
        final int minTime = 800;
        // The last accepted click time is stored on the view itself, so each view is guarded
        // separately.
        Long lastClickTime = (Long) view.getTag(R.id.tag_fast_click);
        boolean result;
        // Example: after a click accepted at 1000 ms, a click at 1500 is rejected and the stored
        // time stays 1000. A click at 1900, 900 ms later, is accepted and stores 1900.
        if (lastClickTime != null && System.currentTimeMillis() - lastClickTime < minTime) {
            result = true;
        } else {
            result = false;
            view.setTag(R.id.tag_fast_click, System.currentTimeMillis());
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().activities.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().activities.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BillingManager.getInstance().refresh();
    }

    public void initWindow() {
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true, 0.2f).fullScreen(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }
}
