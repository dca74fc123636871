/*
 * Shows six digit boxes and lays a transparent EditText over the same area, so taps reach one real
 * input field. Every text change copies the field's characters into the boxes and reports to the
 * listener. The boxes hold no state of their own, and getEditContent reads the field directly.
 */
package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：一排数字格，数字由其上透明的输入框录入，填满后回调 onInputComplete。
 */
public class SecurityCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void onInputComplete();

        /**
         * Called on every change; true once all boxes are filled.
         */
        void onInputChanged(boolean isComplete);
    }

    /**
     * 验证码位数
     */
    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#2C2C2C"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // Stroke width is one dp truncated to whole pixels, so at density 1.5 it is 1 px.
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Each box is 44 by 48 dp with 5 dp on each side, so six boxes need 324 dp of width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (44 * density), (int) (48 * density));
            params.leftMargin = params.rightMargin = (int) (5 * density);
            row.addView(box, params);
            boxes[i] = box;
        }
        // The row is added first so that the EditText, added later, sits on top and receives the
        // touches.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at six characters, so the text never exceeds the number of
        // boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text, a transparent background and a hidden cursor leave the field invisible
        // while it still takes input. Only the boxes show the digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change. With "123", boxes 0 to 2 show a digit and
                // boxes 3 to 5 are cleared, which also covers deletions.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // onInputChanged runs on every change, then onInputComplete runs only when exactly
                // six characters are present. Replacing one full code with another fires
                // onInputComplete again. Without a listener the boxes still update.
                boolean complete = s.length() == CODE_LENGTH;
                if (inputCompleteListener != null) {
                    inputCompleteListener.onInputChanged(complete);
                    if (complete) {
                        inputCompleteListener.onInputComplete();
                    }
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * 已输入的验证码
     */
    public String getEditContent() {
        return editText.getText().toString();
    }
}
