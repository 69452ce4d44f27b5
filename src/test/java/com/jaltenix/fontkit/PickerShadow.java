package com.jaltenix.fontkit;

import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** Counts the times the system's input method picker was asked for. */
@Implements(InputMethodManager.class)
public class PickerShadow extends ShadowInputMethodManager {
    public static int shown;

    @Implementation
    protected void showInputMethodPicker() {
        shown++;
    }
}
