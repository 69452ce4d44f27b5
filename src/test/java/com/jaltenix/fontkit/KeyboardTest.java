/*
 * Drives the keyboard input service end to end inside a Robolectric activity. The setup step
 * creates the service the manifest declares and places its input view under an EditText. It then
 * binds the field's InputConnection, so text the service commits lands in the field. Tests press
 * keys by touch through tap, press panel views through click, and compare the field's whole text
 * (typed) or view state with what is expected. Each helper idles the main looper so posted work
 * finishes before the next assert, and picker requests are counted by PickerShadow.
 */
package com.jaltenix.fontkit;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.KeyDataLoader;
import app.model.SubscriptionInfo;

import com.jaltenix.fontkit.keyboard.AppKeyboardInputService;
import com.jaltenix.fontkit.keyboard.FonterKeyboardView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

public class KeyboardTest extends AppTestBase {
    public EditText field;
    public AppKeyboardInputService keyboard;

    /**
     * Binds the input method from the manifest to a focused text field: the service is created, its
     * input view made and shown where the input method's window would be, and the field's
     * InputConnection started.
     */
    @Before
    public void bindToATextField() throws Exception {
        // Takes the first service that answers the input method action, so the test runs whichever
        // class the manifest names; get(0) throws if none is declared.
        ServiceInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA).get(0).serviceInfo;
        assertEquals(Manifest.permission.BIND_INPUT_METHOD, info.permission);
        // The class comes from the manifest's service name, and the cast fails unless it is
        // AppKeyboardInputService.
        keyboard = (AppKeyboardInputService) Robolectric.buildService(Class.forName(info.name).asSubclass(android.app.Service.class)).create().get();
        // On a device the service inflates its views for itself; Robolectric's base context would give the Application.
        ReflectionHelpers.setField(keyboard, "mInflater", LayoutInflater.from(keyboard).cloneInContext(keyboard));
        // The host gets window focus before the field is added and focused.
        Activity host = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(host);
        LinearLayout screen = new LinearLayout(host);
        screen.setOrientation(LinearLayout.VERTICAL);
        // -1 is MATCH_PARENT; the field is 60 px high, and the keyboard sits below it.
        screen.addView(field, new LinearLayout.LayoutParams(-1, 60));
        // Called after mInflater is replaced, so the input view inflates with the service as its
        // context.
        screen.addView(keyboard.onCreateInputView());
        host.setContentView(screen);
        field.requestFocus();
        // The same connection goes to bindInput and startInput, so both bind and start point at
        // this one field.
        InputConnection connection = field.onCreateInputConnection(new EditorInfo());
        InputMethod inputMethod = (InputMethod) keyboard.onCreateInputMethodInterface();
        inputMethod.bindInput(new InputBinding(connection, null, 0, 0));
        inputMethod.startInput(connection, new EditorInfo());
        // The 100 ms idle lets posted layout work run, so the keyboard view has a size before the
        // first tap draws it.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
    }

    /**
     * Scans the keyboard shown at call time, so after a mode or set switch it searches the new
     * layout. Only each key's first code is compared, and the first match wins; a missing code
     * fails the test with that code.
     */
    public Keyboard.Key key(int code) {
        for (Keyboard.Key key : keyboard.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code + " on this keyboard");
    }

    /** Taps the key as the user does, on the keyboard as drawn. */
    public void tap(int code) {
        FonterKeyboardView view = keyboard.keyboardView;
        // Bitmap.createBitmap throws if the view's width or height is still zero, so tap needs the
        // view laid out.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        Keyboard.Key key = key(code);
        // Aims at the key's centre: a key at x 10 with width 40 is hit at x 30.
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share a down time, with the up 50 ms later, a short press with no
        // long-press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Throws NullPointerException if the id is not in the input view. Returns the view so a caller
     * can read its label after the click.
     */
    public View click(int id) {
        View view = keyboard.inputView.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        return view;
    }

    public String typed() {
        return field.getText().toString();
    }

    /**
     * Traced by the expected text: 0 gives "q", then the second set's letter after -120; 54 gives
     * the space. Page 1 and page 2 of the number panel give "1" and "¹", the first shortcut "%",
     * face key 1 the face, and the first symbol the last character.
     */
    @Test
    public void typesLettersOfTwoSetsANumberPageATextPackAndASymbol() {
        tap(0);
        tap(-120);
        tap(0);
        tap(54);
        click(R.id.nav_123);
        tap(0);
        click(R.id.btn_change_num_index);
        tap(0);
        View shortcut = ((RecyclerView) keyboard.inputView.findViewById(R.id.kbd_list)).getChildAt(0);
        shortcut.performClick();
        click(R.id.nav_face);
        tap(1);
        click(R.id.nav_ew);
        View symbol = ((RecyclerView) keyboard.inputView.findViewById(R.id.yw_rv)).getChildAt(0);
        symbol.performClick();
        assertEquals("q\uD835\uDC2A 1¹%(≧▽≦)꧁", typed());
        // The clicked shortcut and the clicked symbol end with different backgrounds, white and
        // #F6F7FA.
        assertEquals(Color.WHITE, ((ColorDrawable) shortcut.getBackground()).getColor());
        assertEquals(Color.parseColor("#F6F7FA"), ((ColorDrawable) symbol.getBackground()).getColor());
    }

    @Test
    public void theSetKeyCyclesEightSetsAndShiftWorksOnlyWhereASetHasShiftedLetters() {
        List<SubscriptionInfo> sets = KeyDataLoader.getKeysBeans();
        assertEquals(8, sets.size());
        assertTrue(sets.get(1).isArray && sets.get(1).hasShift);
        assertFalse(sets.get(0).isArray || sets.get(7).hasShift);

        // Seven set taps from set 1 reach 8/8; the eighth tap wraps to 1/8.
        for (int i = 0; i < 7; i++) {
            tap(-120);
        }
        assertEquals("8/8", key(-120).label);
        // In set 8, which has no shift, shift then key 0 still gives "⒬". In set 1, shift then 0
        // gives "Q".
        tap(-1);
        tap(0);
        tap(-120);
        assertEquals("1/8", key(-120).label);
        tap(-1);
        tap(0);
        tap(-120);
        tap(0);
        assertEquals("⒬Q\uD835\uDC2A", typed());
    }

    @Test
    public void pagesStepAndWrapAround() {
        click(R.id.nav_123);
        // The number page button's own label steps through four pages and wraps after 4/4.
        for (String page : new String[] {"2/4", "3/4", "4/4", "1/4"}) {
            assertEquals(page, ((TextView) click(R.id.btn_change_num_index)).getText().toString());
        }
        tap(0);
        click(R.id.nav_face);
        for (String page : new String[] {"2/4", "3/4", "4/4", "1/4"}) {
            tap(-1);
            assertEquals(page, key(-1).label);
        }
        // After -102 and -103 the face pages count two instead of four, and -1 wraps from 2/2 to
        // 1/2. "!" and "~" are typed on those two pages.
        tap(-102);
        tap(-103);
        tap(0);
        tap(-1);
        assertEquals("2/2", key(-1).label);
        tap(0);
        tap(-1);
        assertEquals("1/2", key(-1).label);
        click(R.id.nav_123);
        tap(-103);
        click(R.id.btn_change_num_index);
        tap(0);
        assertEquals("1!~¹", typed());
    }

    @Test
    public void functionKeysEditSwitchAndReturnToLetters() {
        tap(0);
        tap(0);
        // Of keys 44, 46, 95 and -4, the field gains only a comma and a newline; -105 asks the
        // system once for the input method picker.
        tap(44);
        tap(46);
        tap(95);
        tap(-4);
        tap(-105);
        assertEquals("qq,\n", typed());
        assertEquals(1, PickerShadow.shown);

        click(R.id.nav_123);
        // The number panel shows panelLayout; kbg_back hides it and puts the letter keyboard back.
        assertEquals(View.VISIBLE, keyboard.panelLayout.getVisibility());
        click(R.id.kbg_back);
        assertEquals(View.GONE, keyboard.panelLayout.getVisibility());
        assertEquals(keyboard.keyboardView.letterKeyboard, keyboard.keyboardView.getKeyboard());
        click(R.id.nav_ew);
        // From the symbol panel, -2 then -102 hide the symbol list and back button and return
        // keyboardMode to 0.
        tap(-2);
        tap(-102);
        assertEquals(View.GONE, keyboard.symbolList.getVisibility());
        assertEquals(View.GONE, keyboard.backButton.getVisibility());
        assertEquals(0, keyboard.keyboardView.keyboardMode);
    }

    @Test
    public void codesOutsideTheDataCommitNothingOnNumbersAndTheirOwnCharacterOnLetters() {
        // A listener built straight on the view sends 99, the code of 'c', which no key on the
        // page carries. On the number panel nothing is committed; after -102 and after -120 the
        // letter 'c' itself is, so the field ends "cc".
        FonterKeyboardView.KeyActionListener keys = keyboard.keyboardView.new KeyActionListener();
        click(R.id.nav_123);
        keys.onKey(99, null);
        tap(-102);
        keys.onKey(99, null);
        tap(-120);
        keys.onKey(99, null);
        assertEquals("cc", typed());
    }
}
