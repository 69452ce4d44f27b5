package com.jaltenix.fontkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A button of the keyboard's top bar.
 */
public class NavBarRadioButton extends RadioButton {
    public NavBarRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
