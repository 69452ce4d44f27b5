/*
 * Input method service that builds the keyboard window: a FonterKeyboardView for typed keys, a
 * vertical strip of four fixed symbols, a three-column grid of symbols from the data loader, and
 * top navigation buttons. onClick changes which panels are visible and sets the view's keyboard
 * and keyboardMode together (0 letters, 1 pack pages, 2 numbers). The view reaches back into the
 * public fields here to reset the panels when its Abc key is pressed. onCreateInputView must run
 * before any click, because it fills every field the handlers read.
 */
package com.jaltenix.fontkit.keyboard;

import android.graphics.Color;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.KeyboardAdapter;
import app.data.KeyDataLoader;
import app.model.KeyboardActionHandler;
import app.model.SubscriptionInfo;

import com.jaltenix.fontkit.R;
import com.jaltenix.fontkit.widget.NavBarRadioButton;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppKeyboardInputService extends InputMethodService implements KeyboardAdapter.OnKeyClickListener, View.OnClickListener, KeyboardActionHandler {

    public FonterKeyboardView keyboardView;
    public List<SubscriptionInfo> keysBeans;
    public RadioGroup navGroup;
    public View inputView;
    public ImageView backButton;
    public LinearLayout panelLayout;
    public RecyclerView symbolList;
    /**
     * Current number page, kept in the range 1 to 4; it selects the data key "2-" plus this value
     * and starts at 1 to match the view's initial number data.
     */
    public int numIndex = 1;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * view初始化
     **/
    @Override
    public View onCreateInputView() {
        inputView = getLayoutInflater().inflate(R.layout.layout_fontkit_service, null);
        keyboardView = inputView.findViewById(R.id.keyboard); //生成View
        // Registers this service so that the view's -102 key can hide these panels and clear the
        // nav selection.
        keyboardView.setBack2AbcListener(this);
        keysBeans = KeyDataLoader.getKeysBeans();

        // setKeysBean also resets the view to unshifted letter mode 0, so the window always opens
        // on the first set's letters.
        keyboardView.setKeysBean(keysBeans.get(0)); //设置第一套键盘数据样式
        //顶部返回abc
        backButton = inputView.findViewById(R.id.kbg_back);
        backButton.setOnClickListener(this);

        //顶部面板
        panelLayout = inputView.findViewById(R.id.layout_ll);

        inputView.findViewById(R.id.kbg_hidden).setOnClickListener(new View.OnClickListener() {
                                                                           @Override
                                                                           public void onClick(View view) {
                                                                               // Hides the whole input window without switching
                                                                               // input method.
                                                                               hideWindow();
                                                                           }
                                                                       }
        );

        //键盘切换
        navGroup = inputView.findViewById(R.id.nav_rdg);

        //顶部键盘符号
        String[] strings = {"%", "/", "-", "+"};
        KeyboardAdapter keyboardAdapter = new KeyboardAdapter(strings, this, Color.WHITE);
        keyboardAdapter.keyListener = this;
        RecyclerView top_symbol = inputView.findViewById(R.id.kbd_list);
        // Vertical layout, so the four symbols stack in a column.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        top_symbol.setLayoutManager(manager);
        top_symbol.setAdapter(keyboardAdapter);

        //控制123状态 123导航键盘 字池键盘
        inputView.findViewById(R.id.btn_change_num_index).setOnClickListener(this);
        inputView.findViewById(R.id.nav_123).setOnClickListener(this);
        inputView.findViewById(R.id.nav_ew).setOnClickListener(this);
        inputView.findViewById(R.id.nav_face).setOnClickListener(this);

        symbolList = inputView.findViewById(R.id.yw_rv);
        //设置分割线属性
        symbolList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A 1-pixel inset on every side of each cell leaves gaps between symbols that show
                // as grid lines.
                outRect.set(1, 1, 1, 1);
            }
        });

        //创建GridLayoutManager对象，3表示列数
        GridLayoutManager mManager = new GridLayoutManager(this, 3);
        // The grid data is read once, when the view is created; changing letter sets does not
        // reload it.
        JSONArray jsonArray = KeyDataLoader.getJsonArray("20-0-0-0-0");
        symbolList.setLayoutManager(mManager);
        String[] strs = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // If get throws, the slot stays null and the loop moves on to the next entry.
                strs[i] = jsonArray.get(i).toString();
            } catch (JSONException e) {
            }
        }
        KeyboardAdapter keyAdapter = new KeyboardAdapter(strs, this, Color.parseColor("#F6F7FA")); //创建adapter，实现数据和view的适配
        symbolList.setAdapter(keyAdapter);
        keyAdapter.keyListener = this; //设置adapter点击监听器
        return inputView;
    }

    @Override
    public View onCreateCandidatesView() {
        return super.onCreateCandidatesView();
    }

    /**
     * 点击事件统一处理
     **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the symbol grid in place of the number panel; the keyboard and keyboardMode
            // are left as they were.
            case R.id.nav_ew://顶部键 文装符号键盘
                panelLayout.setVisibility(View.GONE);
                symbolList.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                break;
            case R.id.nav_face://顶部键 文字pack
                // Pack mode 1 makes onDraw label keys from the page in packPage.
                keyboardView.setKeyboard(keyboardView.symbolKeyboard);
                keyboardView.keyboardMode = 1;
                panelLayout.setVisibility(View.GONE);
                symbolList.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                break;
            case R.id.nav_123://顶部键 数字面板
                // The number panel is shown together with the number keyboard in mode 2.
                panelLayout.setVisibility(View.VISIBLE);
                keyboardView.setKeyboard(keyboardView.numberKeyboard);
                keyboardView.keyboardMode = 2;
                symbolList.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                break;
            case R.id.kbg_back: //顶部返回键 返回字母键盘
                // Hides every panel and returns to letters, the same reset the view performs for
                // its -102 key.
                backButton.setVisibility(View.GONE);
                panelLayout.setVisibility(View.GONE);
                symbolList.setVisibility(View.GONE);
                (((NavBarRadioButton) inputView.findViewById(navGroup.getCheckedRadioButtonId()))).setChecked(false);
                keyboardView.setKeyboard(keyboardView.letterKeyboard);
                keyboardView.keyboardMode = 0;
                break;
            case R.id.btn_change_num_index://控制数字键盘的1234输入
                // Cycles 1, 2, 3, 4, 1: from 4, (4 + 1) % 5 = 0, and the next line maps 0 back to
                // 1.
                numIndex = (numIndex + 1) % 5;
                if (numIndex == 0) numIndex = 1;
                TextView changeIndexView = (TextView) v;
                changeIndexView.setText(numIndex + "/4");
                // Loads the page "2-1" to "2-4" into the view, then sets the number keyboard again
                // so it is drawn from the new data.
                keyboardView.numberData = KeyDataLoader.getJsonArray("2-" + numIndex);
                keyboardView.setKeyboard(keyboardView.numberKeyboard);
                keyboardView.keyboardMode = 2;
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
