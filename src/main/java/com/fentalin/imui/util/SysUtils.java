/*
 * Holds two small helpers: one turns off a view's over-scroll glow, and one copies a file through
 * Files.fileop.
 */
package com.fentalin.imui.util;

import android.view.View;

import org.torbevo.file.Files;

import java.io.File;

public class SysUtils {

    /**
     * 去掉列表拉到头时的阴影
     */
    public static void setOverScrollMode(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 复制文件，目标所在的目录不存在时先建好；成功返回true
     */
    public static boolean copyFile(String from, String to) {
        File dst = new File(to).getAbsoluteFile();
        // Returns false at once when the source is not a regular file, and the copy is not tried.
        // Otherwise the target is made absolute and split into its parent directory and file name
        // for the copy call.
        return new File(from).isFile() && Files.fileop.copyFile(from, dst.getParent(), dst.getName());
    }
}
