package com.jaltenix.fontkit.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltenix.fontkit.R;

/**
 * A setup step's button: its label, a look for each state, and whether a click acts (active).
 */
public class MyBtnView extends FrameLayout {

    public enum ButtonState {
        /** The step to take now. */
        ENABLE,
        /** A step not reached yet. */
        DISABLE,
        /** A step done. */
        DISABLE_OK
    }

    public final TextView label;
    public boolean active;

    public MyBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(16);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setState(ButtonState state) {
        if (state == ButtonState.ENABLE) {
            setBackgroundResource(R.color.btn_enable);
        } else if (state == ButtonState.DISABLE) {
            setBackgroundResource(R.color.btn_disable);
        } else {
            setBackgroundResource(R.color.btn_disable_ok);
        }
        label.setTextColor(state == ButtonState.DISABLE ? Color.DKGRAY : Color.WHITE);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
