/*
 * Hides or shows the soft keyboard for an EditText through the InputMethodManager from its
 * Context. Showing first makes the view focusable and focused, then asks for the keyboard in a
 * later message.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class SoftKeyBoardUtil {

    public static void hideTheKeyBorad(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token targets the whole window, so the keyboard closes whichever of its
            // views has focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 让editText获得焦点并弹出软键盘。界面刚建好时窗口还没有焦点，所以放到View的消息队列里执行
     */
    public static void showTheKeyBorad(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // SHOW_IMPLICIT marks the request as not made explicitly by the user.
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
