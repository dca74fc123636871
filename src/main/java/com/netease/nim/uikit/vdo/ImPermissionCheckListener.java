/*
 * Static registry for one OnPermissionCheckListener that reports camera, storage-write, location
 * and audio permission state; getListener returns null until setListener runs, and each later set
 * replaces the earlier listener.
 */
package com.netease.nim.uikit.vdo;

public class ImPermissionCheckListener {
    public static OnPermissionCheckListener getListener() {
        return listener;
    }

    private static OnPermissionCheckListener listener;

    public static void setListener(OnPermissionCheckListener listener) {
        ImPermissionCheckListener.listener = listener;
    }

    public interface OnPermissionCheckListener {
        boolean hasCameraPermission();

        boolean hasWriteStoragePermission();

        boolean hasLocationPermission();

        boolean hasAudioPermission();
    }
}
