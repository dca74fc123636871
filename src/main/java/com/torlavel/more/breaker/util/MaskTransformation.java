/*
 * Shows each lowercase ASCII letter as its uppercase, pairing LOWER[i] with UPPER[i] at display
 * time only. The field's stored text keeps the typed case, and all other characters are shown
 * unchanged.
 */
package com.torlavel.more.breaker.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框显示为大写：车牌、车架号、发动机号按大写录入与显示
 */
public class MaskTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
