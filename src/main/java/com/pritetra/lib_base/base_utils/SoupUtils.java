/*
 * Wraps an HTML fragment in a full document with a device-width viewport and zoom off, plus a
 * style that shrinks wide images and breaks long words; null content becomes an empty body.
 */
package com.pritetra.lib_base.base_utils;

/**
 * 富文本(html 片段)在 WebView 中显示前的处理
 */
public class SoupUtils {

    /**
     * 给 html 片段补上 head：按屏幕宽度显示，图片不超过屏幕宽度并保持比例
     */
    public static String getNewContent(String htmltext) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + (htmltext == null ? "" : htmltext) + "</body></html>";
    }
}
