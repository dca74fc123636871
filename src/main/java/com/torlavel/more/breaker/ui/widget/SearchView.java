/*
 * A search bar that inflates its own layout and wires a back button, a category picker, a clear
 * button and a text field to an optional SearchViewListener. Typing runs onTextChanged, which
 * toggles the clear icon and the tips list and asks the listener for new suggestions. The
 * keyboard's search action calls notifyStartSearching, which reports the text and toggles the soft
 * keyboard. Several handlers cast the context to Activity, so the view must be created with an
 * Activity context. Adapters supplied by callers are stored and only shown when the text changes.
 */
package com.torlavel.more.breaker.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import car.more.worse.ui.Prompt;

import com.torlavel.more.breaker.R;

public class SearchView extends LinearLayout implements View.OnClickListener {

    private TextView btnBack;
    private EditText etInput;
    private ListView lvTips;
    private ImageView iv_delete;
    /**
     * Inflating with this as the root and attaching returns this view itself, so view.findViewById
     * searches the same tree as findViewById.
     */
    View view;

    private ArrayAdapter<String> mHintAdapter;
    private ArrayAdapter<String> mAutoCompleteAdapter;

    /**
     * Optional; every call through it is preceded by a null check.
     */
    private SearchViewListener mListener;

    private TextView tv_type;

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    private Context mContext;

    /**
     * The only constructor takes attributes, so the view is built from XML; initViews needs the
     * children inflated here.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.search_layout, this);
        initViews();
    }

    private void initViews() {
        etInput = (EditText) findViewById(R.id.et_keyword);
        btnBack = (TextView) findViewById(R.id.tv_back);
        tv_type = (TextView) view.findViewById(R.id.tv_type);

        tv_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker reports a chosen index: 0 to 3 set the label, any other index leaves
                // the label as it was, and in every case the input then takes focus.
                Prompt.showSoSoActionExtra((Activity) mContext, tv_type, new Prompt.OnCaseActionExtraCallback() {
                    @Override
                    public void onClick(int which) {
                        if (which == 0) {
                            tv_type.setText("案例");
                        } else if (which == 1) {
                            tv_type.setText("指南");
                        } else if (which == 2) {
                            tv_type.setText("课堂");
                        } else if (which == 3) {
                            tv_type.setText("问答");
                        }

                        // After a choice the field is made focusable and focused, the cursor is
                        // moved, and the keyboard is toggled so typing can start at once.
                        etInput.setFocusableInTouchMode(true);
                        etInput.requestFocus();
                        etInput.setSelection(etInput.getText().length());//光标跳到输入框最后方
                        InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
            }
        });
        btnBack.setOnClickListener(this);

        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        // Hidden at first; onTextChanged shows it only while the field has text.
        iv_delete.setVisibility(View.GONE);
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty string, which hides this
                // icon again.
                etInput.setText("");
            }
        });

        etInput.setOnClickListener(this);
        etInput.addTextChangedListener(new EditChangedListener());
        // The keyboard's search key starts the search.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the field keeps its default handling for
                // them.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                notifyStartSearching(etInput.getText().toString());
                return true;
            }
        });

    }


    /**
     * The listener receives the field's current text; the keyboard is then toggled, which closes
     * it when it is open.
     */
    private void notifyStartSearching(String text) {
        if (mListener != null) {
            mListener.onSearch(etInput.getText().toString());
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Applies the adapter at once only when the tips list exists and has no adapter yet; otherwise
     * onTextChanged installs it when the text becomes empty.
     */
    public void setTipsHintAdapter(ArrayAdapter<String> adapter) {
        this.mHintAdapter = adapter;
        if (lvTips != null && lvTips.getAdapter() == null) {
            lvTips.setAdapter(mHintAdapter);
        }
    }

    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Any non-empty text, even a single space, counts as input: typing "a" shows the list
            // with the autocomplete adapter, asks the listener for suggestions for "a", and shows
            // the clear icon.
            if (!"".equals(s.toString())) {
                if (lvTips != null) {
                    lvTips.setVisibility(View.VISIBLE);

                    // The adapter is replaced only when it differs, so repeated keystrokes keep
                    // the same adapter instead of resetting it each time.
                    if (mAutoCompleteAdapter != null && lvTips.getAdapter() != mAutoCompleteAdapter) {
                        lvTips.setAdapter(mAutoCompleteAdapter);
                    }
                }

                if (mListener != null) {
                    mListener.onRefreshAutoComplete(s + "");
                }

                iv_delete.setVisibility(View.VISIBLE);
            } else {
                // Empty text brings back the hint adapter if one was supplied, then hides the list
                // and the clear icon.
                if (lvTips != null) {
                    if (mHintAdapter != null) {
                        lvTips.setAdapter(mHintAdapter);
                    }
                    lvTips.setVisibility(View.GONE);
                }
                iv_delete.setVisibility(View.GONE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Treats any gap between the decor view's bottom and the visible frame's bottom, after
     * removing the button bar height, as the soft keyboard: with a decor height of 1920, a visible
     * bottom of 1100 and no bar, the gap is 820, which is non-zero, so the method returns true.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        Log.v("可见区域的", "" + (screenHeight - rect.bottom - getSoftButtonsBarHeight()));

        return screenHeight - rect.bottom - getSoftButtonsBarHeight() != 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * onRefreshAutoComplete is called on each change to non-empty text, and onSearch when the
     * keyboard's search action fires.
     */
    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch(String text);
    }

    /**
     * Only stored here; the list picks it up on the next change to non-empty text.
     */
    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        mAutoCompleteAdapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Back finishes the hosting Activity; clicks on the text field are accepted but do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                ((Activity) mContext).finish();
                break;
            case R.id.et_keyword:
                break;
        }
    }


}
