/*
 * A full-width reminder dialog with two modes, chosen by setting isRenewal before show. In renewal
 * mode show sets a fixed message and image, and tapping the message does nothing. Otherwise show
 * builds a three-part message whose middle part is coloured and underlined; tapping it opens the
 * Google Play subscriptions page for this package and then closes the dialog. The close button
 * always dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltenix.fontkit.R;

public class RemindDialog extends Dialog implements View.OnClickListener {
    public TextView messageView;
    public ImageView imageView;
    public Context context;
    /**
     * show and onClick read this each time they run, so set it before calling show.
     */
    public boolean isRenewal;

    public RemindDialog(Context context) {
        super(context, R.style.CustomDialog);

        setContentView(R.layout.dialog_remind);
        messageView = findViewById(R.id.dlg_tv);
        messageView.setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        this.context = context;
        imageView = findViewById(R.id.dlg_img);
        findViewById(R.id.dlg_btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_tv:
                // In renewal mode the tap returns before it reaches the dismiss below, so the
                // dialog stays open.
                if (isRenewal) {
                    return;
                }
                String url = "https://play.google.com/store/account/subscriptions?sku=husd.bss.bbs.zxron&package=" + this.context.getPackageName();
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));//用于打开Google Play中的订阅页面
                this.context.startActivity(intent);
            // The message case falls through to here, so opening the store page also dismisses the
            // dialog.
            case R.id.dlg_btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // The text and image are set after super.show() and again on every show, so they follow
        // the current isRenewal.
        super.show();
        if (isRenewal) {
            messageView.setText(R.string.dlg_rf);
            imageView.setImageResource(R.mipmap.dlg_img);
        } else {
            imageView.setImageResource(R.mipmap.dlg_rmd_icon);
            String str1 = this.context.getString(R.string.dlg_r1);
            String str2 = this.context.getString(R.string.dlg_r2);
            String str3 = this.context.getString(R.string.dlg_r3);
            String fullText = str1 + " " +str2 + " " + str3;

            SpannableString spannableString = new SpannableString(fullText);

            // highlight and underline the middle part
            int start1 = str1.length();
            // The span starts right after str1, at the separator space, and covers that space plus
            // str2. Example: a 5-char str1 and a 3-char str2 give the span 5 to 9.
            int end1 = str1.length() + 1 + str2.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8368FF")), start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            messageView.setText(spannableString);
        }
    }
}
