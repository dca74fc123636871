/*
 * Shows a short, centered toast with the given text by inflating the library's view_toast layout
 * and handing it to CustomToastUtil; the layout must hold a TextView with id tv_text.
 */
package com.pritetra.lib_base.base_utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.pritetra.lib_base.R;

public class CustomToastSimpleUtils {
    /**
     * Toast提示加强：调用者只需穿一个Activity和string，就可以完成定制toast的显示
     * 如有高级需求，请直接使用 CustomToastUtil
     *
     * @param activity
     * @param string
     */
    public void customToastShow(Activity activity, String string) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_toast, null);
        new CustomToastUtil(activity, view, Toast.LENGTH_SHORT).setText(string).show();
    }
}
