/*
 * Checks whether the app holds the coarse location permission and, when it does not, shows a toast
 * and opens the app's system settings page so the user can grant it there. A single lazily created
 * shared instance is reached through getInstance, and requestLocationPermission chains the check
 * and the settings jump.
 */
package com.torlavel.more.breaker.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;

import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 定位权限帮助类
 */
public class LocationPermissionHelper {

	private static LocationPermissionHelper instance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner one stops two racing threads from both constructing it.
     */
    public static LocationPermissionHelper getInstance() {
        if (instance == null) {
            synchronized (LocationPermissionHelper.class) {
                if (instance == null) {
                    instance = new LocationPermissionHelper();
                }
            }
        }
        return instance;
    }

	public void requestLocationPermission() {
		// 没有定位权限时提示，并跳转到应用设置页
		if (!hasLocationPermission()) {
			UIUtils.showToastSafe("暂未获取到定位权限，请在设置中开启");
			openAppSettings();
		}
	}

	public boolean hasLocationPermission() {
		boolean isDenied;
		// Only ACCESS_COARSE_LOCATION is checked, against this process's own pid and uid; a
		// RuntimeException here is printed and counted as granted.
		try {
			isDenied = PermissionChecker.checkPermission(UIUtils.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid(), UIUtils.getContext().getPackageName()) != PackageManager.PERMISSION_GRANTED;
			MyLogV2.d_general("GPS权限：" + isDenied);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
			// 检查失败时按已授权处理
			return true;
		}
		return !isDenied;
	}

	public void openAppSettings() {
		try {
			MyLogV2.d_general("准备跳转到设置页");
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// The package-scheme URI opens the details screen of this app itself; any
			// RuntimeException from the launch is printed and swallowed.
			intent.setData(Uri.fromParts("package", UIUtils.getContext().getPackageName(), null));
			UIUtils.startActivity(intent);
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		}
	}
}
