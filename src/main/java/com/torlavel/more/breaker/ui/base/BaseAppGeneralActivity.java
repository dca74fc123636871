/*
 * Adds runtime-permission handling and a few lifecycle hooks on top of the shared base activity.
 * Each request method asks for one permission through EasyPermissions under a fixed code from 1 to
 * 6. The platform result is forwarded to EasyPermissions, which calls onPermissionsGranted or
 * onPermissionsDenied. Those methods route the code to a matching empty hook for subclasses to
 * override. A resumed flag set in onResume and cleared in onPause limits the event-bus handler to
 * the foreground activity. When the activity is recreated from saved state without storage
 * permission, the task restarts at the welcome screen.
 */
package com.torlavel.more.breaker.ui.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.NetCheckUtilV2;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.parseBean.ParseShowMakeOrderBean;
import com.torlavel.more.breaker.util.ActivityHintHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 这个只是继承BaseGeneralActivity，扩展添加权限管理功能，主要为了方便子类使用。
 *
 */
public abstract class BaseAppGeneralActivity extends BaseGeneralActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * True only between onResume and onPause. onReceive reads it so that only the visible activity
     * shows the hint bar.
     */
    private boolean resumed = false;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //网络请求不通
        if (NetCheckUtilV2.isNotCollected()) {
            showNetError();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Runs for each posted ParseShowMakeOrderBean while this object is registered on the event
     * bus. The bean's content is not read; it only triggers the hint bar when the activity is in
     * the foreground.
     */
    @Subscribe
    public void onReceive(ParseShowMakeOrderBean showMakeOrderBean) {
        if (resumed) {
            ActivityHintHelper.getInstance().showNewSingleHintBar(BaseAppGeneralActivity.this);
        }

    }

    /**
     * Called from onCreate when the network check fails. It is empty here, so a subclass must
     * override it to react.
     */
    @Override
    public void showNetError() {
    }

    @Override
    public void bundleInOnCreate(Bundle savedInstanceState) {
        super.bundleInOnCreate(savedInstanceState);
        checkStoragePermission(savedInstanceState, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Acts only when savedInstanceState is non-null, meaning the activity is being recreated. If
     * write-storage permission is then missing, the task is cleared and restarted at
     * WelcomeActivity. The condition tests WRITE_EXTERNAL_STORAGE itself; perms feeds only the log
     * line.
     */
    public void checkStoragePermission(Bundle savedInstanceState, String... perms) {
        MyLogV2.d_permission("bundle=" + savedInstanceState + ", haspermission=" + EasyPermissions.hasPermissions(this, perms));
        if (savedInstanceState != null && !EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            Intent intent = new Intent(BaseAppGeneralActivity.this, WelcomeActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
            // WelcomeActivity becomes the only one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finishAndAnimation();
        }
    }

    //=======================================权限管理部分，相关的调用方法如下=======================================


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result must be forwarded to EasyPermissions, or onPermissionsGranted and
        // onPermissionsDenied are never called on this object.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //交给EasyPermissions分发授权结果
        EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        MyLogV2.d_permission("已允许权限：" + requestCode);
        // The codes match those passed in the request methods below. Any other code falls through
        // with no hook called.
        switch (requestCode) {
            case 1:
                onStoragePermissionResult(true);
                break;
            case 2:
                onAudioPermissionResult(true);
                break;
            case 3:
                onCameraPermissionResult(true);
                break;
            case 4:
                onCallPermissionResult(true);
                break;
            case 5:
                onLocationPermissionResult(true);
                break;
            case 6:
                onPhoneStatePermissionResult(true);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        MyLogV2.d_permission("已拒绝权限：" + requestCode);

        // perms 保存了哪些权限被拒绝了
        StringBuffer permNames = new StringBuffer();
        // Joins the denied permission names with newlines, for use in the settings-dialog
        // rationale.
        for (String perm : perms) {
            permNames.append(perm);
            permNames.append("\n");
        }
        // Strips the trailing newline. For example, a single denied CAMERA gives
        // "android.permission.CAMERA\n", which becomes "android.permission.CAMERA".
        permNames.replace(permNames.length() - 1, permNames.length(), "");

        // The hooks run before the permanent-denial check, so a subclass learns of the denial even
        // when the settings dialog follows.
        switch (requestCode) {
            case 1:
                onStoragePermissionResult(false);
                break;
            case 2:
                onAudioPermissionResult(false);
                break;
            case 3:
                onCameraPermissionResult(false);
                break;
            case 4:
                onCallPermissionResult(false);
                break;
            case 5:
                onLocationPermissionResult(false);
                break;
            case 6:
                onPhoneStatePermissionResult(false);
                break;
        }
        //判断权限是否已经永久拒绝
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                perms)) {
            MyLogV2.d_permission("已拒绝权限并不再询问");
            new AppSettingsDialog.Builder(this)
                    .setRationale("此功能需要" + permNames + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("确认").setNegativeButton("取消").build().show();
        }
    }

    /**
     * The rationale string comes from resources. Request code 1 is what routes the result to
     * onStoragePermissionResult; the other request methods pair codes 2 to 6 with their hooks the
     * same way.
     */
    public void requestWriteStoragePermission() {
        EasyPermissions.requestPermissions(
                this,
                UIUtils.getString(R.string.permission_des_write_storage),
                1,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Empty hook; a subclass overrides it to act on the grant or denial of code 1. The other
     * result hooks below follow the same pattern.
     */
    public void onStoragePermissionResult(boolean isGranted) {

    }

    public void requestAudioPermission() {
        EasyPermissions.requestPermissions(
                this,
                UIUtils.getString(R.string.permission_des_audio),
                2,
                Manifest.permission.RECORD_AUDIO);
    }

    public void onAudioPermissionResult(boolean isGranted) {

    }

    public void requestCameraPermission() {
        EasyPermissions.requestPermissions(
                this,
                UIUtils.getString(R.string.permission_des_camera),
                3,
                Manifest.permission.CAMERA);
    }

    public void onCameraPermissionResult(boolean isGranted) {

    }

    public void requestCallPermission() {
        EasyPermissions.requestPermissions(
                this,
                UIUtils.getString(R.string.permission_des_call),
                4,
                Manifest.permission.CALL_PHONE);
    }

    public void onCallPermissionResult(boolean isGranted) {

    }

    public void requestLocationPermission() {
        EasyPermissions.requestPermissions(
                this,
                UIUtils.getString(R.string.permission_des_location_home),
                5,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void onLocationPermissionResult(boolean isGranted) {

    }

    public void requestPhoneStatePermission() {
        EasyPermissions.requestPermissions(
                this,
                UIUtils.getString(R.string.permission_des_phone_state),
                6,
                Manifest.permission.READ_PHONE_STATE);
    }

    public void onPhoneStatePermissionResult(boolean isGranted) {

    }


    //=======================================权限管理部分，相关的调用方法如上=======================================
}
