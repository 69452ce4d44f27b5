/*
 * Types one key's text into the active input field when that key's view is clicked.
 */
package app.keyboard;

import android.view.View;

import com.jaltenix.fontkit.keyboard.AppKeyboardInputService;

public class KeyClickListener implements View.OnClickListener {
     public final KeyboardAdapter adapter; // Adapter引用
     public final String keyText; // 按键文本



     public KeyClickListener(KeyboardAdapter adapter, String keyText) {
        this.adapter = adapter;
        this.keyText = keyText;
    }

    @Override
     public void onClick(View v) {
        if (adapter.keyListener != null) {
            // Requires adapter.keyListener to be an AppKeyboardInputService whose keyboardView has
            // that service as its context. commitText with 1 puts the cursor after the inserted
            // text.
            AppKeyboardInputService s=((AppKeyboardInputService) ((AppKeyboardInputService) adapter.keyListener).keyboardView.getContext());
            s.getCurrentInputConnection().commitText(keyText,1);
        }
    }
}
