/*
 * Wraps one Toast and configures it through chained calls. The constructor builds a centered toast
 * around a custom view, and setText and addView change that view. Short, Long and Indefinite
 * either reuse the toast with new text and duration or replace it with a plain Toast.makeText
 * toast. toastView is set only by addView, and its child count decides whether the custom toast is
 * replaced; show goes last.
 */
package com.pritetra.lib_base.base_utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritetra.lib_base.R;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

/**
 * 自定义Toast 工具类
 */
public class CustomToastUtil {
    private Toast toast; //全局唯一的Toast
    private LinearLayout toastView;//自定义Toast布局

    /**
     * 传递个数据
     * @param context
     * @param view
     * @param duration
     */
    public CustomToastUtil(Context context, View view, int duration) {
        toast=new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }
    /**
     * 往layout添加一个view,有多少个view添加多少个，此处添加的view是吐出即逝type,
     * @return
     */
    public CustomToastUtil addView(View xView,int childIndex) {
        // The toast's root view must be a LinearLayout, or the cast throws; childIndex follows
        // LinearLayout.addView rules.
        toastView= (LinearLayout) toast.getView();
        toastView.addView(xView,childIndex);
        return this;
    }


    /**
     * 设置自定义布局中tv_text的文字
     * @param string
     * @return
     */
    public CustomToastUtil setText(String string) {

        // Null or empty text leaves the view unchanged; otherwise the view must contain a TextView
        // with id tv_text.
        if (toast!=null&&!StringUtils.isEmpty(string)){
            View view = toast.getView();
            if (view!=null){
                TextView viewTv = view.findViewById(R.id.tv_text);
                viewTv.setText(string);
            }


        }

        return this;
    }


    /**
     * 呼叫全局唯一的Toast显示 ,未定制样式
     *
     * @param context
     * @param text
     * @return
     */
    public CustomToastUtil Short(Context context, CharSequence text) {
        // The custom toast is replaced by a plain one once addView has left more than one child in
        // toastView, for example after one addView on a layout that already held tv_text. Clearing
        // toastView then keeps the new toast from being replaced again.
        if (toast == null || (toastView!=null&&toastView.getChildCount()>1)) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toastView=null;
        } else {
            applyText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        return this;
    }

    /**
     * 呼叫全局唯一的Toast显示 ,未定制样式
     *
     * @param context
     * @param text
     * @return
     */
    public CustomToastUtil Long(Context context, CharSequence text) {
        if (toast == null || (toastView!=null&&toastView.getChildCount()>1)) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toastView=null;
        } else {
            applyText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        return this;
    }

    /**
     * 呼叫全局唯一的Toast显示 ,未定制样式
     *
     * @param context
     * @param text
     * @return
     */
    public CustomToastUtil Indefinite(Context context, CharSequence text, int duration) {
        if (toast == null || (toastView!=null&&toastView.getChildCount()>1)) {
            toast = Toast.makeText(context, text, duration);
            toastView=null;
        } else {
            applyText(text);
            toast.setDuration(duration);
        }
        return this;
    }


    /**
     * 展现设置好的样式
     *
     * @return
     */
    public CustomToastUtil show() {
        toast.show();
        return this;
    }

    public Toast getToast(){
        return toast;
    }

    /**
     * Text goes into tv_text when the current view has that TextView, otherwise to Toast.setText,
     * which is the path taken for toasts built by makeText.
     */
    private void applyText(CharSequence text) {
        View view = toast.getView();
        View tv = view != null ? view.findViewById(R.id.tv_text) : null;
        if (tv instanceof TextView) {
            ((TextView) tv).setText(text);
        } else {
            toast.setText(text);
        }
    }


}
