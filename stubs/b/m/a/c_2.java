package b.m.a;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the obfuscated support DialogFragment: hands on to androidx.fragment. d and e_3 are
 * the style and theme, i the dialog once created.
 */
public class c_2 extends DialogFragment {
    public int d;
    public int e_3;
    public Dialog i;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(d, e_3);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        i = super.onCreateDialog(savedInstanceState);
        return i;
    }

    /** Dismisses; allowStateLoss true allows state loss. */
    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** Shows this dialog through the fragment manager. */
    public void d(i manager, String tag) {
        show(manager.manager, tag);
    }
}
