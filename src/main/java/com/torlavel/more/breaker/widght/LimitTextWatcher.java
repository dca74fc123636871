package com.torlavel.more.breaker.widght;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度的监听：超出 getMaxLength() 的部分被删去，每次变化后回调当前长度与剩余字数
 */
public abstract class LimitTextWatcher implements TextWatcher {

    private final EditText editText;

    public LimitTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * 最多可输入的字数
     */
    public abstract int getMaxLength();

    /**
     * 当前字数
     */
    public void onLengthChanged(int length) {
    }

    /**
     * 剩余可输入字数，如上限 60 时已输入 5 字为 55
     */
    public void onCountChanged(int surplusNum) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int max = getMaxLength();
        if (s.length() > max) {
            // Deleting re-enters this method with the trimmed text, which then reports.
            s.delete(max, s.length());
            editText.setSelection(s.length());
            return;
        }
        onLengthChanged(s.length());
        onCountChanged(max - s.length());
    }
}
