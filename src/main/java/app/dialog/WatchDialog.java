/*
 * A centred dialog that is the screen width less 54dp wide. Its close button dismisses it, and its
 * other button sends clicks to the Context that created it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jaltenix.fontkit.R;

public class WatchDialog extends Dialog implements View.OnClickListener {

    public WatchDialog(Context context) {
        super(context, R.style.CustomDialog);

        setContentView(R.layout.dialog_watch);
        // Width example: at density 3.0, 54dp rounds to 162 pixels, so a 1080-pixel screen gives a
        // 918-pixel dialog.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // screen width minus 54dp
        lp.width = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - (int) (54 * context.getResources().getDisplayMetrics().density + 0.5f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);


        findViewById(R.id.dlg_btn_close).setOnClickListener(this);
        // The Context must implement View.OnClickListener or this cast throws ClassCastException;
        // MainActivity handles this button's id in its own onClick.
        findViewById(R.id.dlg_btn_gf).setOnClickListener((View.OnClickListener) context);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
