/*
 * Keeps one process-wide OnH5ReloadListener in a static field: setting a new one replaces the
 * previous one, and getListener() returns null until one is set.
 */
package com.pritetra.lib_base.base_widght;

/**
 * H5页面监听器
 */
public class H5ReloadListener {

    private static OnH5ReloadListener listener;

    public static OnH5ReloadListener getListener() {
        return listener;
    }

    public static void setListener(OnH5ReloadListener listener) {
        H5ReloadListener.listener = listener;
    }

    public interface OnH5ReloadListener {

        /**
         * H5请求重新加载
         *
         * @param typeStr 请求类型
         * @return 是否已处理
         */
        boolean onH5Reload(String typeStr);

        /**
         * 获取H5网页的标题
         *
         * @param title
         */
        void onH5TitleGeted(String title);
    }

}
