/*
 * Puts plain text on the system clipboard, replacing its primary clip, and reports success as a
 * boolean.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板工具
 */
public class ClipboardManagerUtil {

    /**
     * 复制文字到剪贴板，成功返回true
     */
    public static boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return false;
            }
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
