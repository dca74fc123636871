/*
 * Adapts TextWatcherForLimitLength so subclasses supply one value, getMaxLength. It serves both as
 * the limit the base class enforces and as the total used for the remaining count.
 */
package com.torlavel.more.breaker.widght;

import android.widget.EditText;

import org.torbevo.view.TextWatcherForLimitLength;

/**
 * 限制输入长度的监听：超出 getMaxLength() 的部分被删去，每次变化后回调当前长度与剩余字数
 */
public abstract class LimitTextWatcher extends TextWatcherForLimitLength {

    public LimitTextWatcher(EditText editText) {
        super(editText);
    }

    /**
     * 最多可输入的字数
     */
    public abstract int getMaxLength();

    /**
     * 当前字数；不覆盖时报告剩余字数
     */
    @Override
    public void onLengthChanged(int length) {
        // getMaxLength is called again on each length change, so the count follows whatever limit
        // the subclass returns at that moment.
        onCountChanged(getMaxLength() - length);
    }

    /**
     * 剩余可输入字数，如上限 60 时已输入 5 字为 55
     */
    public void onCountChanged(int surplusNum) {
    }

    @Override
    public int getLimitedLength() {
        return getMaxLength();
    }
}
