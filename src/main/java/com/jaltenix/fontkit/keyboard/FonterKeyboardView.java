/*
 * Keyboard view that draws its own key labels from loader data and turns key presses into
 * committed text. keyboardMode selects the layout: 0 letters from the current set with optional
 * shifted data, 1 pack pages, 2 number data, 3 symbol pages. onDraw and the nested
 * KeyActionListener choose a data key from the same mode, page and shift state, then index that
 * data by the key's code. As a result, the label a key shows and the text it commits are picked
 * the same way. setKeysBean and the mode keys change that state. The listener requires the view's
 * context to be AppKeyboardInputService.
 */
package com.jaltenix.fontkit.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.data.KeyDataLoader;
import app.model.KeyboardActionHandler;
import app.model.SubscriptionInfo;

import com.jaltenix.fontkit.R;
import com.jaltenix.fontkit.widget.NavBarRadioButton;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FonterKeyboardView extends KeyboardView {
    public SubscriptionInfo lastKeysBean;
    public SubscriptionInfo keysBean;
    public Keyboard symbolKeyboard;
    public Keyboard numberKeyboard;
    public Keyboard letterKeyboard;
    public Keyboard onlySymbolKeyboard;
    /**
     * The number page shown in mode 2. It starts as "2-1", and the service replaces it when
     * paging.
     */
    public JSONArray numberData;
    public boolean shiftOn;
    /**
     * Set together with every setKeyboard call, here and in the service. onDraw and onKey read
     * this value instead of checking which Keyboard is shown.
     */
    public int keyboardMode;
    /**
     * packPage cycles 0 to 3 in mode 1, symPage 0 to 1 in mode 3, and letterSetIndex 0 to 7 across
     * letter sets. All are stored 0-based and shown 1-based.
     */
    public int packPage = 0;
    public int symPage = 0;
    public int letterSetIndex;
    /**
     * The -102 key casts this to AppKeyboardInputService to hide that service's panels.
     */
    public KeyboardActionHandler back2AbcListener;

    /**
     * All four layouts are built once, and switching modes only swaps which one is set. Label
     * changes made on keys, such as page labels and the -120 set label, therefore persist across
     * switches.
     */
    public FonterKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /*默认配置四套键盘样式*/
        numberKeyboard = new Keyboard(context, R.xml.ftk_number); // 数字键盘样式
        letterKeyboard = new Keyboard(context, R.xml.ftk_xyz); // 另一套功能键盘样式
        symbolKeyboard = new Keyboard(context, R.xml.ftk_symbol); // 另一套功能键盘样式
        onlySymbolKeyboard = new Keyboard(context, R.xml.ftk_only_symbol); // 符号键盘样式
        numberData = KeyDataLoader.getJsonArray("2-1"); // 获取数字键盘所需的数据
        System.out.println("log:" + "init number Keyboard data & letter keyboard data");

        //默认显示字母键盘
        setKeyboard(letterKeyboard);
        setOnKeyboardActionListener(new KeyActionListener());
    }

    /**
     * 重设粘性标签（将数字变成分页提示）
     */
    public static void refreshStickyLabels(FonterKeyboardView keyboardView, Keyboard keyboard) {
        // Changes only sticky keys whose first code is KEYCODE_SHIFT. In mode 1, packPage 2 gives
        // "3/4"; in mode 3, symPage 1 gives "2/2"; in mode 0 the shift icon follows shiftOn; mode
        // 2 leaves keys as they are. It edits the key objects only, and the changes appear when
        // the view next draws.
        Resources rs = keyboardView.getContext().getResources();
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.sticky && key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                if (keyboardView.keyboardMode == 1) {
                    key.label = (keyboardView.packPage + 1) + "/" + 4;
                } else if (keyboardView.keyboardMode == 3) {
                    key.label = (keyboardView.symPage + 1) + "/" + 2;
                } else if (keyboardView.keyboardMode == 0) {
                    key.icon = keyboardView.shiftOn ? rs.getDrawable(R.mipmap.key_shift_down) : rs.getDrawable(R.mipmap.key_shift_normal);
                }
            }
        }
    }

    /**
     * 动态绘制文字到按键上
     */
    public final void drawTextKey(Keyboard.Key key, Canvas canvas, int code, boolean symbolsOnly) {
        // Symbol pages use a plain string under "a-" plus symPage, and pack pages use a JSON array
        // under "b-" plus packPage; for example, packPage 2 gives "b-2". The key code is the index
        // into that data. A code outside the data is drawn as the character with that code, and an
        // empty result draws nothing.
        SubscriptionInfo itemBean;
        if (symbolsOnly) {
            int packIndex = symPage;
            itemBean = new SubscriptionInfo();
            itemBean.isArray = false;
            itemBean.name = "a-" + packIndex;
        } else {
            int packIndex = packPage;
            itemBean = new SubscriptionInfo();
            itemBean.isArray = true;
            itemBean.name = "b-" + packIndex;
        }
        // lastKeysBean is assigned only here. Key input in modes 1 and 3 commits from it, so typed text
        // follows the page that was last drawn.
        this.lastKeysBean = itemBean;
        String dataKey = itemBean.name;
        String str;
        if (itemBean.isArray) {
            JSONArray dataJSONArray = KeyDataLoader.getJsonArray(dataKey);
            if (code < dataJSONArray.length() && code >= 0) {
                try {
                    str = dataJSONArray.getString(code);
                } catch (Exception e) {
                    str = "";
                }
            } else {
                str = String.valueOf((char) code);
            }
        } else {
            String dataString = KeyDataLoader.getString(dataKey);
            if (code < dataString.length() && code >= 0) {
                str = dataString.substring(code, code + 1);
            } else {
                str = String.valueOf((char) code);
            }
        }
        if (!TextUtils.isEmpty(str)) {
            drawLabel(canvas, key, str);
        }
    }

    public final void drawLabel(Canvas canvas, Keyboard.Key key, String str) {//绘制Label
        // bounds starts as the key rectangle, but getTextBounds overwrites it with the text's own
        // extent, and only its height is used.
        Rect bounds = new Rect();
        bounds.set(key.x, key.y, key.x + key.width, key.y + key.height);
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 15 sp to pixels and rounds: at scaledDensity 2.0, 15 * 2.0 + 0.5 = 30.5, which
        // truncates to 30.
        int pixels = (int) (15 * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
        textPaint.setTextSize(pixels);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(getResources().getColor(R.color.keys_color));
        // Only keys that have a label in the layout get text, even though the text drawn is str
        // rather than that label.
        if (key.label != null) {
            textPaint.getTextBounds(str, 0, str.length(), bounds);//获取文字的宽高
            // The baseline sits at the key's center plus half the text height; for example, key y
            // 100, height 60 and text height 20 give 100 + 30 + 10 = 140.
            final float textStartY = key.y + (key.height / 2) + (bounds.height() / 2);
            canvas.drawText(str, key.x + key.width / 2, textStartY, textPaint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super draws the backgrounds and default key content first; the loop then paints over
        // each key by its first code.
        super.onDraw(canvas);
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        // Special codes get fixed icons or labels. -102 and -120 get nothing extra, so they keep
        // what super drew, such as the "n/8" label written on the -120 key.
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                // In modes 1 and 3 the shift key shows the page label set by refreshStickyLabels,
                // so its icon is left alone.
                if (keyboardMode == 1 || keyboardMode == 3) {
                    continue;
                }
                key.icon = shiftOn ? getResources().getDrawable(R.mipmap.key_shift_down) : getResources().getDrawable(R.mipmap.key_shift_normal);
            } else if (key.codes[0] == 95) {//删除
                this.drawIcon(R.drawable.kbd_delete, canvas, key);
            } else if (key.codes[0] == -102) { //切回Abc按钮显示
            } else if (key.codes[0] == -103) {//切回Symobl按钮显示
                this.drawIcon(R.drawable.slt_key_type_syb, canvas, key);
            } else if (key.codes[0] == 44) {//逗号
                this.drawLabel(canvas, key, ",");
            } else if (key.codes[0] == 46) {
                this.drawLabel(canvas, key, ".");
            } else if (key.codes[0] == 54) {//空格
                // Mode 2 uses a different space drawable from the other modes.
                this.drawCenteredIcon(keyboardMode == 2 ? R.drawable.slt_key_space : R.mipmap.key_space, canvas, key);
            } else if (key.codes[0] == -101) {//切换到符号键盘或者切回wPack
                this.drawIcon(R.drawable.keyboard_select_switch, canvas, key);
            } else if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {//切回数字键盘
                this.drawIcon(R.drawable.slt_key_type_num, canvas, key);
            } else if (key.codes[0] == -120) {
            } else if (key.codes[0] == Keyboard.KEYCODE_DONE) {
                this.drawIcon(R.drawable.slt_key_enter, canvas, key);
            } else if (key.codes[0] == -105) {//setting
                this.drawIcon(R.drawable.slt_key_setting, canvas, key);
            } else {
                if (keyboardMode == 2) {
                    int code = key.codes[0];
                    // The code is an index into numberData, so code 3 draws entry 3; codes outside
                    // the array get no label.
                    if (code >= numberData.length() || code < 0) {
                        if (code == -105) {
                            this.drawIcon(R.drawable.slt_key_setting, canvas, key);
                        }
                        continue;
                    }
                    try {
                        String keyStr = numberData.getString(code);
                        this.drawLabel(canvas, key, keyStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (keyboardMode == 1) {
                    int code = key.codes[0];
                    // Pack pages are read as JSON arrays, and symbol pages (below) as strings.
                    this.drawTextKey(key, canvas, code, false);
                } else if (keyboardMode == 3) {
                    int code = key.codes[0];
                    this.drawTextKey(key, canvas, code, true);
                } else {
                    //正常绘制
                    int code = key.codes[0];
                    // Negative codes in letter mode are left as super drew them.
                    if (code < 0) {
                        continue;
                    }
                    boolean isArray = keysBean.isArray;
                    // Shifted data "-1" is used only when the set has it and shift is on,
                    // otherwise "-0". For example, name "x" gives "x-1" or "x-0". Shift can only
                    // turn on for a set with shifted data, so onKey picks the same data.
                    String dataKey = keysBean.hasShift ? (shiftOn ? keysBean.name + "-1" : keysBean.name + "-0") : keysBean.name + "-0";
                    String str;
                    if (isArray) {
                        JSONArray dataJSONArray = KeyDataLoader.getJsonArray(dataKey);
                        if (code < dataJSONArray.length() && code >= 0) {
                            try {
                                str = dataJSONArray.getString(code);
                            } catch (Exception e) {
                                str = "";
                            }
                        } else {
                            // A code beyond the data is drawn as the character with that code, for
                            // example code 97 as "a".
                            str = String.valueOf((char) code);
                        }
                    } else {
                        String dataString = KeyDataLoader.getString(dataKey);
                        if (code < dataString.length() && code >= 0) {
                            str = dataString.substring(code, code + 1);
                        } else {
                            str = String.valueOf((char) code);
                        }
                    }
                    this.drawLabel(canvas, key, str);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // Previews are turned off on every move here and on every press in onPress; nothing in
        // this class turns them back on.
        if (me.getAction() == MotionEvent.ACTION_MOVE) {
            setPreviewEnabled(false);
        }
        return super.onTouchEvent(me);
    }

    /**
     * 绘制按键图标
     */
    public final void drawIcon(int id, Canvas canvas, Keyboard.Key key) {
        Drawable icon = getContext().getResources().getDrawable(id);
        int[] state = key.getCurrentDrawableState();
        // Keys with code 0 draw the icon in its default state; other keys pass their current
        // state, so state-dependent drawables follow presses.
        if (key.codes[0] != 0) {
            icon.setState(state);
        }
        icon.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        icon.draw(canvas);
    }

    /**
     * 绘制空格
     */
    public final void drawCenteredIcon(int id, Canvas canvas, Keyboard.Key key) {
        Drawable icon = getContext().getResources().getDrawable(id);
        int[] state = key.getCurrentDrawableState();
        if (key.codes[0] != 0) {
            icon.setState(state);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the resource only to read its pixel width from options.outWidth.
        BitmapFactory.decodeResource(getResources(), id, options);
        int keyHeight = key.height;
        int keyWidth = key.width;
        int imageW = options.outWidth;
        int iconTop = key.y + keyHeight;
        // The icon spans the key's full height and is centered horizontally: key x 0, width 300
        // and image width 100 give left 100 and right 200.
        int left = key.x + Math.abs(keyWidth - imageW) / 2;
        icon.setBounds(left, key.y, left + imageW, iconTop);
        icon.draw(canvas);
    }

    public void setBack2AbcListener(KeyboardActionHandler back2AbcLis) {
        back2AbcListener = back2AbcLis;
    }

    /**
     * Acts on the service's current input connection, and reads and updates the outer view's mode,
     * page and shift fields.
     */
    public class KeyActionListener implements KeyboardView.OnKeyboardActionListener {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // The view's context must be the service for this cast to succeed.
            AppKeyboardInputService service = (AppKeyboardInputService) getContext();
            InputConnection ic = service.getCurrentInputConnection();
            switch (primaryCode) {
                case 95://删除
                    // Delete and enter send only an ACTION_DOWN event.
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    break;
                case -120:
                    List<Keyboard.Key> keysList = letterKeyboard.getKeys();
                    // Finds the first -120 key on the letter layout, moves to the next set and
                    // writes a 1-based label on it; index 7 wraps to 0 and shows "1/8". If the
                    // layout has no -120 key, nothing changes.
                    for (Keyboard.Key key : keysList) {
                        if (key.codes[0] == -120) {
                            letterSetIndex = (letterSetIndex + 1) % 8;
                            key.label = (letterSetIndex + 1) + "/8";
                            shiftOn = false;

                            // 按键动作替换
                            List<SubscriptionInfo> keysBeans = KeyDataLoader.getKeysBeans();
                            SubscriptionInfo info = keysBeans.get(letterSetIndex);
                            // shiftOn was cleared just above, so in mode 0 the shift icon resets
                            // to normal.
                            refreshStickyLabels(FonterKeyboardView.this, letterKeyboard); //刷新顶部分页Label
                            // Returns to letter mode 0 and redraws using the new set.
                            setKeysBean(info);
                            break;
                        }
                    }
                    break;
                case -105: //setting
                    ((InputMethodManager) service.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
                    break;
                case Keyboard.KEYCODE_MODE_CHANGE://数字键盘
                    // numberData is not reloaded here, so the page last chosen in the service
                    // stays in use.
                    setKeyboard(numberKeyboard);
                    keyboardMode = 2;
                    break;
                case -102://Abc键盘
                    setKeyboard(letterKeyboard);
                    keyboardMode = 0;
                    if (back2AbcListener != null) {
                        // Resets the service's panels and nav selection to match the letter
                        // keyboard.
                        AppKeyboardInputService appKeyboardInputService = (AppKeyboardInputService) back2AbcListener;
                        appKeyboardInputService.backButton.setVisibility(View.GONE);
                        appKeyboardInputService.panelLayout.setVisibility(View.GONE);
                        appKeyboardInputService.symbolList.setVisibility(View.GONE);
                        NavBarRadioButton button = appKeyboardInputService.inputView.findViewById(appKeyboardInputService.navGroup.getCheckedRadioButtonId());
                        // With no nav button checked, the lookup gives null and the reset is
                        // skipped.
                        if (button != null) {
                            button.setChecked(false);
                        }
                    }
                    break;
                case -103://符号键盘
                    // Symbols open on the current symPage, which is kept from the last visit.
                    setKeyboard(onlySymbolKeyboard);
                    keyboardMode = 3;
                    break;
                case Keyboard.KEYCODE_DONE: // 输入法添加回车
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    break;
                case Keyboard.KEYCODE_SHIFT:
                    if (keyboardMode == 1) {
                        // Pages wrap from 3 back to 0; symPage below toggles between 0 and 1.
                        packPage = (packPage + 1) % 4;
                        refreshStickyLabels(FonterKeyboardView.this, symbolKeyboard); //刷新shift数字分页
                    } else if (keyboardMode == 3) {
                        symPage = (symPage + 1) % 2;
                        refreshStickyLabels(FonterKeyboardView.this, onlySymbolKeyboard); //刷新shift数字分页
                    } else {
                        // A set without shifted data ignores shift.
                        if (!keysBean.hasShift) break;
                        shiftOn = !shiftOn;
                        refreshStickyLabels(FonterKeyboardView.this, letterKeyboard); //刷新shift数字分页
                    }
                    break;
                case 44:
                    ic.commitText(",", 1);
                    break;
                case 46:
                    ic.commitText(".", 1);
                    break;
                case 54:
                    ic.commitText(" ", 1);
                    break;
                default:
                    if (keyboardMode == 2) {
                        try {
                            // An index outside numberData makes getString throw JSONException,
                            // which is only logged, so nothing is committed.
                            ic.commitText(numberData.getString(primaryCode), 1);
                        } catch (JSONException e) {
                            Log.i("--->", primaryCode +
                                    "键，数字输入异常 ：" + e);
                        }
                    } else if (keyboardMode == 1 || keyboardMode == 3) {
                        // Uses the bean recorded by the last mode 1 or 3 draw, so the committed text
                        // matches what was shown.
                        boolean isArray = lastKeysBean.isArray;
                        String dataKey = lastKeysBean.name;
                        if (!isArray) {
                            String dataString = KeyDataLoader.getString(dataKey);
                            if (primaryCode < dataString.length()) {
                                ic.commitText(dataString.substring(primaryCode, primaryCode + 1), 1);
                            } else {
                                ic.commitText(String.valueOf((char) primaryCode), 1);
                            }
                        } else {
                            JSONArray d = KeyDataLoader.getJsonArray(dataKey);
                            if (primaryCode < d.length()) {
                                try {
                                    ic.commitText(d.getString(primaryCode), 1);
                                } catch (Exception ignored) {

                                }
                            } else {
                                ic.commitText(String.valueOf((char) primaryCode), 1);
                            }
                        }
                    } else {
                        boolean isArray = keysBean.isArray;
                        String dataKey = shiftOn ? keysBean.name + "-1" : keysBean.name + "-0";
                        if (!isArray) {
                            // A negative code commits nothing: string sets skip it here, and for
                            // array sets getString throws and the exception is dropped.
                            if (primaryCode > -1) {
                                String dataString = KeyDataLoader.getString(dataKey);
                                // Missing data or a code past its end commits the character with
                                // that code, for example code 97 commits "a".
                                if (dataString != null && primaryCode < dataString.length()) {
                                    ic.commitText(dataString.substring(primaryCode, primaryCode + 1), 1);
                                } else {
                                    ic.commitText(String.valueOf((char) primaryCode), 1);
                                }
                            }
                        } else {
                            JSONArray d = KeyDataLoader.getJsonArray(dataKey);
                            Log.i("--->", "key:" + dataKey + ";d:" + d);
                            if (d != null && primaryCode < d.length()) {
                                try {
                                    ic.commitText(d.getString(primaryCode), 1);
                                } catch (Exception ignored) {
                                }
                            } else {
                                ic.commitText(String.valueOf((char) primaryCode), 1);
                            }
                        }
                    }
            }
        }

        @Override
        public void onPress(int primaryCode) {
            // Turns off the key preview on each press.
            setPreviewEnabled(false);
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    }

    /**
     * Changing the set always returns to the unshifted letter keyboard in mode 0, and redraws so
     * the labels come from the new set.
     */
    public void setKeysBean(SubscriptionInfo keysBean) {
        this.keysBean = keysBean;
        this.shiftOn = false;
        this.keyboardMode = 0;
        this.setKeyboard(letterKeyboard);
        invalidate();
    }
}
