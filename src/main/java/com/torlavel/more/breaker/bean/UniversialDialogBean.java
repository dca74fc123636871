/*
 * Holds the settings for a general dialog: title, content and tip text, close-icon and
 * outside-touch flags, an extra Bundle, and button labels with their styles. Every setter returns
 * this, so calls can be chained, as in new UniversialDialogBean().setTitle(t).setContent(c). By
 * default there are two buttons, "取消" then "确定", styled STYLE_BGWHITE_TXTMAIN then
 * STYLE_BGMAIN_TXTWHITE.
 */
package com.torlavel.more.breaker.bean;

import android.os.Bundle;

public class UniversialDialogBean {
    //按钮样式
    public static final int STYLE_BGMAIN_TXTWHITE = 1;//底色 主橙  字白
    public static final int STYLE_BGWHITE_TXTMAIN = 2;//底色 白   字橙
    public static final int STYLE_BGWHITE_TXTGRAY = 3;//底色 白   字灰（次之）

    /**
     * The text fields start as empty strings, not null.
     */
    private String title = "", content = "", tip = "";
    private boolean needCloseImv = true;
    private boolean outSideTouchFinish = false;
    /**
     * Has no default value and stays null until setOtherExtra is called.
     */
    private Bundle otherExtra;
    /**
     * The defaults pair labels and styles by index: label 0 goes with style 0, and label 1 goes
     * with style 1.
     */
    private String[] array_button = new String[]{"取消", "确定"};
    private int[] style_button = new int[]{STYLE_BGWHITE_TXTMAIN, STYLE_BGMAIN_TXTWHITE};

    public String getTitle() {
        return title;
    }

    public UniversialDialogBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public UniversialDialogBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTip() {
        return tip;
    }

    public UniversialDialogBean setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public boolean isNeedCloseImv() {
        return needCloseImv;
    }

    public UniversialDialogBean setNeedCloseImv(boolean needCloseImv) {
        this.needCloseImv = needCloseImv;
        return this;
    }

    public boolean isOutSideTouchFinish() {
        return outSideTouchFinish;
    }

    public UniversialDialogBean setOutSideTouchFinish(boolean outSideTouchFinish) {
        this.outSideTouchFinish = outSideTouchFinish;
        return this;
    }

    public Bundle getOtherExtra() {
        return otherExtra;
    }

    public UniversialDialogBean setOtherExtra(Bundle otherExtra) {
        this.otherExtra = otherExtra;
        return this;
    }

    public String[] getArray_button() {
        return array_button;
    }

    public UniversialDialogBean setArray_button(String[] array_button) {
        // The array is stored by reference, so later changes to the caller's array show up here as
        // well.
        this.array_button = array_button;
        return this;
    }

    public int[] getStyle_button() {
        return style_button;
    }

    public UniversialDialogBean setStyle_button(int[] style_button) {
        this.style_button = style_button;
        return this;
    }
}
