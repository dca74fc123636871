package com.pritetra.lib_base.base_utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 限制个数 监听器
 */
public class MaxCountInputFilter implements InputFilter {


    private static final int MAX_VALUE = 500;
    private int minValue = 1;
    private int maxValue = MAX_VALUE;
    Pattern mPattern;

    public MaxCountInputFilter(int min, int max) {
        minValue = min;
        maxValue = max;
        mPattern = Pattern.compile("([0-9])*");
    }


    /**
     * The candidate number is the old text with the new input appended, so this assumes typing at
     * the end. Input must be digits, since parseDouble throws on other text.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        String resultText = destText + sourceText;
        double value = Double.parseDouble(resultText); // 这样也能保证0开头的数字，变成正常的数字
        // Above max, returning the replaced span leaves the text unchanged. Below min, min
        // replaces the input only when no more digits can bring it into range, e.g. min 1 and
        // typing 0 into an empty field gives 1, while min 10 lets a first 5 stand on the way to 50.
        if (value > maxValue) {
            // 不能大于MAX
            return dest.subSequence(dstart, dend);
        } else if (value < minValue && (value == 0 || value * 10 > maxValue)) {
            // 小于最小值时，变为最小值
            return minValue + "";
        } else {
            return dest.subSequence(dstart, dend) + sourceText;
        }

    }
}
