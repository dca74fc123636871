/*
 * Shows a bottom option sheet with one row per string, in array order, all sharing one listener.
 */
package org.torbevo.notify.actionsheet;

import android.app.Activity;

/**
 * 弹出选项列表
 */
public class ActionSheetUtils {

    /**
     * @param listener which从1开始，对应items[which - 1]
     */
    public static void showActionSheet(Activity activity, String[] items, ActionSheetDialog.OnSheetItemClickListener listener) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        // Rows are numbered 1 to n in this order, so which - 1 indexes items.
        for (String item : items) {
            dialog.addSheetItem(item, listener);
        }
        dialog.show();
    }
}
