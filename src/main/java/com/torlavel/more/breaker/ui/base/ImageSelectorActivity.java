/*
 * Multi-image picker screen. It hosts MultiImageSelectorFragment in the image_grid container, set
 * up from Intent extras (maximum count, default 9; mode; camera flag; preselected paths), and
 * keeps selectedPaths in step with the fragment's callbacks. The title shows the selected/maximum
 * count once something is selected. The path list is returned under EXTRA_SELECT_RESULT with
 * RESULT_OK after a single selection, a camera shot, or a press on the right title button with a
 * non-empty selection; the left button cancels. It also answers the fragment's camera permission
 * checks.
 */
package com.torlavel.more.breaker.ui.base;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_eventbuss.TakeAPhotoEvent;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorFragment;
import me.nereo.multi_image_selector.PermissionHelper;
import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 多图选择
 */
public class ImageSelectorActivity extends BaseAppGeneralActivity
        implements MultiImageSelectorFragment.Callback, PermissionHelper.CameraPermissionChecker {

    /**
     * 最大图片选择次数，int类型，默认9
     */
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    /**
     * 图片选择模式，默认多选
     */
    public static final String EXTRA_SELECT_COUNT_MODE = "select_count_mode";
    /**
     * 是否显示相机，默认显示
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";

    /**
     * 选择结果，返回为 ArrayList&lt;String&gt; 图片路径集合
     */
    public static final String EXTRA_SELECT_RESULT = "select_result";
    /**
     * 默认选择集
     */
    public static final String EXTRA_DEFAULT_LIST = "default_list";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Set in initEvent. Here it is used only in the title counter and in the camera overflow
     * check.
     */
    private int maxSelectCount;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.image_grid)
    FrameLayout imageGrid;
    /**
     * Replaced by the Intent's list only in multi mode when EXTRA_DEFAULT_LIST is present. This is
     * the list returned as the result.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    @Override
    public void initView() {
        setContentView(R.layout.vdo_activity_image_selector);
    }

    @Override
    public void init() {
        layoutTitle.setText("图片选择");
        layoutTitleRight.setText("选择");
        layoutTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {
        // Registered before the fragment is created, so the fragment's camera action can check
        // permission through this activity.
        PermissionHelper.setCameraPermissionChecker(this);
        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra(EXTRA_MAX_SELECT_COUNT, 9);

        int mode = intent.getIntExtra(EXTRA_SELECT_COUNT_MODE, MODE_MULTI);

        boolean isShow = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        if (mode == MODE_MULTI && intent.hasExtra(EXTRA_DEFAULT_LIST)) {
            selectedPaths = intent.getStringArrayListExtra(EXTRA_DEFAULT_LIST);
        }

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MAX_SELECT_COUNT, maxSelectCount);
        bundle.putInt(EXTRA_SELECT_COUNT_MODE, mode);
        bundle.putBoolean(EXTRA_SHOW_CAMERA, isShow);
        // The fragment reads the preselected list under "default_result", not under
        // EXTRA_DEFAULT_LIST.
        bundle.putStringArrayList("default_result", selectedPaths);

        Fragment multiImageSelectorFragment = Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_grid, multiImageSelectorFragment)
                .commit();
        // The counter appears at start only when paths were preselected; otherwise the plain title
        // set in init stays.
        int current_num = selectedPaths == null ? 0 : selectedPaths.size();
        if (current_num > 0) {
            updateTitle();
        }
    }

    private void updateTitle() {
        // With 3 paths selected and a maximum of 9, the title reads "图片选择(3/9)".
        layoutTitle.setText(String.format("%s(%d/%d)", "图片选择", selectedPaths.size(), maxSelectCount));
    }

    @Override
    public void onSingleImageSelected(String s) {
        Intent data = new Intent();

        // The chosen path is appended to the held list, and the screen returns at once.
        selectedPaths.add(s);
        data.putStringArrayListExtra(EXTRA_SELECT_RESULT, selectedPaths);
        setResult(RESULT_OK, data);
        finish();

    }

    @Override
    public void onImageSelected(String s) {
        // Duplicates are ignored, so a repeated callback does not count a path twice.
        if (!selectedPaths.contains(s)) {
            selectedPaths.add(s);
        }

        if (selectedPaths.size() > 0) {
            updateTitle();
        }
    }

    @Override
    public void onImageUnselected(String s) {
        if (selectedPaths.contains(s)) {
            selectedPaths.remove(s);
        }
        updateTitle();
        selectedPaths.size();
    }

    @Override
    public void onCameraShot(final File file) {
        if (file != null) {
            // notify system the image has change
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // If adding the photo would pass the maximum, the earlier selection is dropped. With 9
            // of 9 selected, only the new photo is returned.
            if (selectedPaths.size() + 1 > maxSelectCount) {
                selectedPaths.clear();

            }
            // TakeAPhotoEvent is posted about one second later through RxJavaUtil, after finish
            // has already been called.
            RxJavaUtil.delayLoad(1000, new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    EventBus.getDefault().post(new TakeAPhotoEvent(file.getAbsolutePath()));
                }
            });
            Intent data = new Intent();
            selectedPaths.add(file.getAbsolutePath());

            data.putStringArrayListExtra(EXTRA_SELECT_RESULT, selectedPaths);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onImagePreview(int position, List<Image> images) {
        if (images == null) {
            return;
        }
        ArrayList<String> urlStrListTemp = new ArrayList<String>();
        for (Image image : images) {
            urlStrListTemp.add(image.path);
        }

        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.putExtra("urlsOrPaths", urlStrListTemp);
        // The start position is sent only when it indexes into the list; otherwise the extra is
        // left out.
        if (position >= 0 && position < images.size()) {
            intent.putExtra("pos", position);
        }

        intent.putExtra("isLocialFile", true);

        try {
            // On API 21 and later the preview opens with a scene transition. A RuntimeException
            // from either start is caught and a toast is shown.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this)
                        .toBundle());
            } else {
                this.startActivity(intent);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            UIUtils.showToastSafe("暂时无法预览");
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                setResult(RESULT_CANCELED);
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // With no selection, the right button does nothing.
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(EXTRA_SELECT_RESULT, selectedPaths);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    /**
     * 查询是否已经授权访问相机权限
     */
    @Override
    public boolean hasCameraPermission() {
        // Returns the current grant state. When the permission is missing, it also asks for it and
        // returns false, so the caller must try again after the user grants it.
        boolean hasPermission = EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA});
        if (!hasPermission) requestCameraPermission();
        return hasPermission;
    }
}
