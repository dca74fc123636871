/*
 * Supplies ready-made status overlays for StatusProvider. Each nested class fixes only its
 * message, and all of them build the same white, centred layout through make; only the loading
 * variant adds a spinner above its text.
 */
package org.torbevo.template.status;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认的几种状态界面：白底，居中一行提示（加载中再加一个转圈）
 */
public class DefaultStatusProvider {

    /**
     * The opaque white background hides the content underneath while the overlay shows, and the
     * progress bar, when requested, sits above the text.
     */
    private static View make(Context context, String text, boolean progress) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        ll.setBackgroundColor(0xFFFFFFFF);
        // 挡住下面内容的点击
        ll.setClickable(true);
        if (progress) ll.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(0xFF999999);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ll.addView(tv);
        return ll;
    }

    /**
     * Loading overlay: a spinner plus a loading message.
     */
    public static class DefaultLoadingStatusView extends StatusProvider {
        /**
         * Arguments pass straight to StatusProvider; the view itself is built later, by
         * createStatusView.
         */
        public DefaultLoadingStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        protected View createStatusView(Context context) {
            // Called only on the first show, so each provider builds its view once.
            return make(context, "正在加载...", true);
        }
    }

    /**
     * Overlay shown when there is no data.
     */
    public static class DefaultEmptyStatusView extends StatusProvider {
        public DefaultEmptyStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        protected View createStatusView(Context context) {
            return make(context, "暂无数据", false);
        }
    }

    /**
     * Server-error overlay, text only.
     */
    public static class DefaultServerErrorStatusView extends StatusProvider {
        public DefaultServerErrorStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        protected View createStatusView(Context context) {
            return make(context, "服务器出错了，请稍后再试", false);
        }
    }

    /**
     * Load-failure overlay, text only.
     */
    public static class DefaultLogicFailStatusView extends StatusProvider {
        public DefaultLogicFailStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        protected View createStatusView(Context context) {
            return make(context, "加载失败", false);
        }
    }

    /**
     * Overlay shown when the network is unavailable.
     */
    public static class DefaultNetOffStatusView extends StatusProvider {
        public DefaultNetOffStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        protected View createStatusView(Context context) {
            return make(context, "网络不可用，请检查网络设置", false);
        }
    }

    /**
     * Generic local-error overlay.
     */
    public static class DefaultLocalErrorStatusView extends StatusProvider {
        public DefaultLocalErrorStatusView(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
            super(context, status, contentView, callback);
        }

        @Override
        protected View createStatusView(Context context) {
            return make(context, "出错了", false);
        }
    }
}
