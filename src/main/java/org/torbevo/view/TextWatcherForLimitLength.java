/*
 * A TextWatcher that cuts the EditText's text back to a limit after each edit, and reports the
 * length to the subclass only once the text fits.
 */
package org.torbevo.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度：超过getLimitedLength()的部分被截掉，每次变化后通过onLengthChanged报告当前长度
 */
public abstract class TextWatcherForLimitLength implements TextWatcher {

    private final EditText et;

    public TextWatcherForLimitLength(EditText et) {
        this.et = et;
    }

    /** 最多能输入几个字 */
    public abstract int getLimitedLength();

    /** 当前字数 */
    public abstract void onLengthChanged(int length);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The limit is asked for on every change, so a subclass may change it while the user
        // types.
        int limit = getLimitedLength();
        // For example, with a limit of 10 a paste gives 13 characters: characters 10 to 12 are
        // deleted, and only the nested call reports 10.
        if (s.length() > limit) {
            // delete会再次回调afterTextChanged，那一次报告截断后的长度
            s.delete(limit, s.length());
            et.setSelection(s.length());
            return;
        }
        onLengthChanged(s.length());
    }
}
