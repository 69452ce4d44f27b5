/*
 * A DialogFragment that shows a centred, wrap-content progress layout with no dimming and a
 * transparent window background. onSaveInstanceState stores the layout resource and onCreate
 * restores it, so a recreated fragment inflates the same layout. Cancel events are forwarded to
 * cancelListener. dismissSafely dismisses with state loss allowed, and only while the fragment is
 * attached to a manager and not being removed.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltenix.fontkit.R;

@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {

    /**
     * onCreateView reads this, so a change has to be made before the fragment's view is created.
     */
    public int layoutResId = R.layout.com_apply_dialog_progress;



    public TextView progressText;

    /**
     * onStart applies this to the dialog on every start, so a change takes effect at the next
     * start.
     */
    public boolean cancelable = true;

    public DialogInterface.OnCancelListener cancelListener;



    public ProgressDialogFragment() {
        // normal dialog style with the custom theme
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }

    public void dismissSafely() {
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after state has
        // been saved; the guard skips it when there is no manager to dismiss through.
        if (!this.isDetached() && !this.isRemoving() && getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            // An empty ColorDrawable has colour 0, which is transparent, so only the inflated
            // layout is visible.
            window.setBackgroundDrawable(new ColorDrawable());
            lp.dimAmount = 0.0f;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.AppBaseLoadingTheme);
        }
        super.onStart();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            int layoutResId = savedInstanceState.getInt("LAYOUT_RES_ID");
            // getInt returns 0 when the key is missing, so 0 is treated as "no value" and the
            // default layout is kept.
            if (layoutResId != 0) {
                this.layoutResId = layoutResId;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Removes a progress root left in the container by an earlier inflation, so the layout is
        // not present twice.
        if (container != null) {
            View existingRoot = container.findViewById(R.id.progress_dialog_root);
            if (existingRoot != null) {
                container.removeView(existingRoot);
            }
        }
        View rootView = inflater.inflate(layoutResId, container, false);

        progressText = rootView.findViewById(R.id.progress_dialog_text);
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("LAYOUT_RES_ID", layoutResId);
        super.onSaveInstanceState(outState);
    }
}
