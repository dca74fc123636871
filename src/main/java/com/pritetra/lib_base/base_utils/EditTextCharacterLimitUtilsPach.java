/*
 * Attaches a TextWatcher that keeps a counter TextView in step with an EditText's length and trims
 * input past a limit. onTextChanged records the new text. afterTextChanged then updates the
 * counter, and when the text is longer than limitNums it deletes the character before the cursor
 * and writes the text and cursor back.
 */
package com.pritetra.lib_base.base_utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 编辑框中的字数控制
 */
public class EditTextCharacterLimitUtilsPach {
    /**
     * @param invertedOrder:降序显示==true;升序显示==false
     */
    public static void controlEdit(EditText edt, final TextView tv_showTheNumNow, final int limitNums, final boolean invertedOrder) {
        edt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;//光标开始位置
            private int selectionEnd;//光标结束位置

            /**
             * @param s     变化前的值
             * @param start 起始位置
             * @param count 将被替换的数量
             * @param after 新增的数量
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            /**
             * * @param s     变化后的值
             * * @param start 起始位置
             * * @param before 删除的数量
             * * @param count 增加的数量
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            /**
             * 必须加StackOverflowError异常捕捉，因为在此处修改edt的文字会再次触发本监听
             */

            @Override
            public void afterTextChanged(Editable s) {
                try {


                    int number =  s.length();
                    // With limitNums 10 and 7 characters, descending shows 3/10 and ascending
                    // shows 7/10; at 11 characters descending briefly shows -1/10 before the trim.
                    int subtractNumber = limitNums - number;
                    if (invertedOrder) {
                        // 降序
                        tv_showTheNumNow.setText(subtractNumber + "/" + limitNums);
                    } else {
                        // 升序
                        tv_showTheNumNow.setText((limitNums - subtractNumber) + "/" + limitNums);
                    }
                    selectionStart = edt.getSelectionStart();//获取光标开始位置
                    selectionEnd = edt.getSelectionEnd();//获取光标结束位置
                    // Writing the trimmed text back re-enters this watcher, which is the reason
                    // StackOverflowError is caught.
                    if (temp.length() > limitNums) {
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionEnd;
                        edt.setText(s);
                        edt.setSelection(tempSelection);//设置光标在最后
                    }
                } catch (StackOverflowError stackOverflowError) {
                    stackOverflowError.printStackTrace();

                }
            }
        });






    }


}
