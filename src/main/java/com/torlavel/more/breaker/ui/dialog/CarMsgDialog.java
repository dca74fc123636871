/*
 * Collects a vehicle length and a vehicle age, pre-filled from the "car_long" and "car_age" intent
 * extras. A text watcher on each field checks input after every edit. Length allows at most 6
 * integer digits and age at most 2, and both allow at most one decimal digit. When a limit is
 * broken, the character just before the cursor is deleted. Touching a field whose text contains
 * "以" clears it. tv_ok2 returns result 200 with "carLong" and "carAge" extras, and tv_ok1 closes
 * with no result.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.torlavel.more.breaker.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 填写车辆信息
 */
public class CarMsgDialog extends BaseGeneralActivity {

    @Bind(R.id.edt_car_long)
    EditText edtCarLong;
    @Bind(R.id.edt_car_age)
    EditText edtCarAge;
    @Bind(R.id.tv_ok1)
    TextView tvOk1;
    @Bind(R.id.tv_ok2)
    TextView tvOk2;

    private String carLong;
    private String carAge;

    public void initView() {
        setContentView(R.layout.activity_car_msg_dialog);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        carAge = intent.getStringExtra("car_age");
        carLong = intent.getStringExtra("car_long");

        edtCarAge.setText(carAge);
        edtCarLong.setText(carLong);
    }

    @Override
    public void initEvent() {
        // Kind 0 applies the 6-digit integer limit. Any other kind applies the 2-digit limit.
        edtCarLong.addTextChangedListener(new DecimalTextWatcher(edtCarLong, 0));
        edtCarAge.addTextChangedListener(new DecimalTextWatcher(edtCarAge, 1));
        edtCarLong.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Text containing "以" is cleared on touch. Returning false lets the touch carry on
                // as normal, so the cursor is still placed.
                if (getCarLong().contains("以")) {
                    edtCarLong.setText("");
                }
                return false;
            }
        });

        edtCarAge.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (getCarAge().contains("以")) {
                    edtCarAge.setText("");
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_ok1, R.id.tv_ok2, R.id.edt_car_long, R.id.edt_car_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok1:
                // Closes without setResult, so the caller gets the default cancelled result.
                finishAndAnimation();
                break;
            case R.id.tv_ok2:
                Intent intent = new Intent();
                // Values go back as typed, except that the length placeholder "请输入" becomes an
                // empty string.
                intent.putExtra("carLong", getCarLong());
                intent.putExtra("carAge", getCarAge());
                setResult(200, intent);
                finishAndAnimation();
                break;
        }
    }

    private String getCarLong() {
        // Only the length field's exact text "请输入" is mapped to empty. getCarAge returns its text
        // unchanged.
        if (edtCarLong.getText().toString().equals("请输入")) {
            return "";
        }
        return edtCarLong.getText().toString();
    }

    private String getCarAge() {
        return edtCarAge.getText().toString();
    }

    public class DecimalTextWatcher implements TextWatcher {
        private EditText editText;
        private int kind;//0为汽车长度，1为汽车年限

        public DecimalTextWatcher(EditText editText, int kind) {
            this.editText = editText;
            this.kind = kind;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The delete inside limitDecimal edits the text again, which runs this watcher once
            // more on the shortened text.
            limitDecimal(editable, editText, kind);
        }
    }

    /**
     * Assumes the character just typed sits right before the cursor, because that is the one
     * removed when a limit is broken.
     */
    public static void limitDecimal(Editable editable, EditText editText, int kind) {
        if (containsChinese(editable.toString())) {
            return;
        }
        String temp = editable.toString();

        int posDot = temp.indexOf(".");
        int selectionStart = editText.getSelectionStart();

        // Example for kind 0: typing a seventh digit after "123456" gives "1234567" with the
        // cursor at 7. There is no dot and the length is 7 > 6, so index 6 is deleted, leaving
        // "123456".
        if (kind == 0) {//整数部分最多6位
            if (posDot < 0) {
                if (temp.length() <= 6) {
                    return;
                } else {
                    editable.delete(selectionStart - 1, selectionStart);
                    return;
                }
            } else if (posDot > 6) {
                editable.delete(selectionStart - 1, selectionStart);
                return;
            }
        } else {//整数部分最多2位
            if (posDot < 0) {
                if (temp.length() <= 2) {
                    return;
                } else {
                    editable.delete(selectionStart - 1, selectionStart);
                    return;
                }
            } else if (posDot > 2) {
                editable.delete(selectionStart - 1, selectionStart);
                return;
            }
        }

        //小数最多1位
        if (temp.length() - posDot - 1 > 1) {
            editable.delete(selectionStart - 1, selectionStart);
        }
    }

    /**
     * Returns true at the first character in the range. The loop body returns at once, so it works
     * as a single find, and an empty string gives false.
     */
    public static boolean containsChinese(String str) {
        String regExp = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        while (m.find()) {
            return true;
        }
        return false;
    }
}
