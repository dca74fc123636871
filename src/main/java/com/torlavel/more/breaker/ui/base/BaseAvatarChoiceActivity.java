/*
 * Base for screens that let the user pick an avatar image, optionally crop it, and show it.
 * startAvatarChoice requests storage permission; once it is granted, an in-app selector opens for
 * a single image. That image goes either to the system crop action, which writes to a cache file
 * prepared in initEvent, or straight to display. onActivityResult also handles a camera path,
 * which corrects rotation, and a library crop path through CropAddCamera. Each of these ends in
 * setAvatarFromPath, which loads the file into the subclass's ImageView and reports it to
 * onAvatarSelected or onAvatarCropped.
 */
package com.torlavel.more.breaker.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_utils.Constant;
import com.vdolrm.lrmutils.Contant;
import com.vdolrm.lrmutils.FileUtils.FileDeleteUtil;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.ImageUtils.CropAddCamera;
import com.vdolrm.lrmutils.ImageUtils.ImageDecodeUtil;
import com.vdolrm.lrmutils.ImageUtils.ImageUtils;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.common.FileUriUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * FunctionDesc:适用于需要选择头像图片、裁剪并显示的基类Act
 */
public abstract class BaseAvatarChoiceActivity extends BaseAppGeneralActivity {

    /**
     * Request codes for the selector and the system crop. The other codes handled in
     * onActivityResult appear as numeric literals.
     */
    private static final int REQUEST_CODE_SELECT_IMAGE = 313;
    private static final int REQUEST_CODE_CROP = 314;

    /**
     * tempCameraPath and tempImagePath name the same file. The camera writes there through
     * tempCameraUri, and the rotation fix rewrites it in place.
     */
    private static String tempCameraPath = Contant.mulu_file_cache + "temp.jpg";
    private final static String tempImagePath = tempCameraPath;

    /**
     * Both cropOutputUri and avatarPath are set only in initEvent. cropImage and the
     * REQUEST_CODE_CROP branch depend on initEvent having run first.
     */
    private Uri cropOutputUri;
    private String avatarPath = "";

    /**
     * 选择的图片是否裁切为圆形
     */
    public boolean circleAvatar = true;

    /**
     * 从选图界面选中图片后是否先进行裁剪
     */
    public boolean useImageSelector = true;

    /**
     * 回调获取头像显示的ImageView的引用，供选取完头像后显示到此ImageView上
     */
    public abstract ImageView getAvatarView();

    private String tempImagePathUri = "file://" + tempCameraPath;
    private Uri tempCameraUri = Uri.parse(tempImagePathUri);

    @Override
    public void initEvent() {
        // The crop output lives in the picture cache directory under a fixed name. onDestroy
        // deletes it.
        String picCacheDir = Constant.getPicCacheDir(this);
        this.avatarPath = picCacheDir + "tempAvatar.jpg";
        String tempAvatarPathUri = "file://" + avatarPath;
        this.cropOutputUri = Uri.parse(tempAvatarPathUri);
    }

    /**
     * 9845 is the code under which the camera result comes back in onActivityResult.
     */
    public void launchCamera() {
        CropAddCamera.pickCameraImage(this, 9845,
                tempCameraUri);
    }

    /**
     * Entry point for subclasses. It does not open the selector itself: the flow continues in
     * onStoragePermissionResult only if permission is granted, and a denial does nothing here.
     */
    public void startAvatarChoice() {
        requestWriteStoragePermission();
    }

    @Override
    public void onStoragePermissionResult(boolean isGranted) {
        if (isGranted) {
            openImageSelector();
        }
    }

    /**
     * Extras read by ImageSelectorActivity: camera option shown, at most one image, single-select
     * mode.
     */
    private void openImageSelector() {
        Intent intent = new Intent(BaseAvatarChoiceActivity.this, ImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式：单选
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cancel hook fires for any request code, and the branches below still run afterwards.
        if (resultCode == RESULT_CANCELED) {
            onImagePickCancelled();
        }
        if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
            if (resultCode == RESULT_OK) {
                // 获取到返回的图片
                ArrayList<String> selectResult = data.getStringArrayListExtra("select_result");
                if (selectResult == null || selectResult.size() == 0) {
                    return;
                }
                String imgPath = selectResult.get(0);
                MyLog.d("选择的图片为" + imgPath);
                if (StringUtils.isNotEmpty(imgPath)) {
                    if (useImageSelector) {
                        // The file is wrapped as a URI through FileUriUtils and sent to the system
                        // crop at 300x300. The crop result returns under REQUEST_CODE_CROP.
                        Uri uri = FileUriUtils.getFileUri(this, new File(imgPath), null);
                        cropImage(uri, 300, 300, REQUEST_CODE_CROP);
                    } else {
                        setAvatarFromPath(imgPath, false);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            // No result code is checked here. setAvatarFromPath does nothing if the crop did not
            // produce the file.
            if (this.cropOutputUri != null) {
                setAvatarFromPath(avatarPath, false);
            }
        } else if (requestCode == 9162) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                startCrop(uri);
            }
        } else if (requestCode == 6709) {
            handleCropResult(resultCode, data);
        } else if (requestCode == 9845) {
            if (resultCode == RESULT_OK) {
                // A degree of 0 means the photo needs no rotation before cropping.
                int i = ImageUtils.readPictureDegree(tempImagePath);
                MyLog.d("devlog", "拍完照 i=" + i);
                if (i == 0) {
                    // 拍摄角度为0，直接裁切
                    startCrop(tempCameraUri);
                } else {
                    // 按拍摄角度旋转图片
                    Bitmap tempBitMap = ImageDecodeUtil.decodeBitmap(
                            tempImagePath, 400);
                    // The decoded bitmap is rotated and written back over the same temp file, so
                    // startCrop then reads the corrected image from tempCameraUri.
                    Bitmap rotatingImage = ImageUtils.rotaingImageView(i,
                            tempBitMap);
                    // A failed save is only logged, and the crop still starts on the file as it
                    // stands.
                    try {
                        FileUtil.saveBitmapToFile(Contant.mulu_file_cache,
                                rotatingImage, tempImagePath, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Both bitmaps are released once saved, so their memory is freed before the
                    // crop screen starts.
                    if (tempBitMap != null && !tempBitMap.isRecycled()) {
                        tempBitMap.recycle();
                    }
                    if (rotatingImage != null && !rotatingImage.isRecycled()) {
                        rotatingImage.recycle();
                    }
                    System.gc();
                    startCrop(tempCameraUri);
                }

            }
        }
    }

    /**
     * Does nothing when the file is absent. The loader skips its memory cache because avatarPath
     * is reused for every system crop.
     */
    private void setAvatarFromPath(String path, boolean isCropAvatar) {
        if (FileUtil.isFileExists(path)) {
            if (getAvatarView() != null) {
                ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                        .isLocialFile(true)
                        .isCircle(circleAvatar)
                        .isCompress(true)
                        .isFit(false)
                        .isNoMemoryCache(true)//不使用内存缓存
                        .build();
                ImageLoaderPresenter.getInstance(this).load(path,getAvatarView(),imageLoaderBean);
            }
            // isCropAvatar is true only on the CropAddCamera path. The system crop and the direct
            // selection both report through onAvatarSelected.
            if (isCropAvatar) {
                onAvatarCropped(path);
            } else {
                onAvatarSelected(path);
            }
        }
    }

    public void onImagePickCancelled() {
    }

    public abstract void onAvatarSelected(String path);

    public abstract void onAvatarCropped(String path);

    /**
     * Launches the system crop action with a 1:1 aspect. The image is written to cropOutputUri,
     * and return-data is false so no bitmap travels in the result intent. When no app handles the
     * action, only a toast appears and no result comes back.
     */
    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        FileUriUtils.grantUriPermissionFlags(intent);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        } else {
            UIUtils.showToastSafe("裁剪功能不可用");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the crop output file when the activity is destroyed.
        FileDeleteUtil.DeleteFile(avatarPath);
    }

    //------------------------------------------以下是更换头像编辑模板的方法--------------------------------------------------

    private void startCrop(Uri imageUri) {
        MyLog.d("CacheDir=" + getCacheDir());

        // The destination file in the cache directory is named by the current millisecond, so each
        // crop writes a new file.
        Uri destinationUri = FileUriUtils.getFileUri(this, new File(Constant.mulu_file_cache,
                System.currentTimeMillis() + ".jpg"), null);
        CropAddCamera.of(imageUri, destinationUri)
                .asSquare()
                .start(this);
    }

    /**
     * resultCode 404 carries an error from CropAddCamera, shown as a toast. Other non-OK codes are
     * ignored.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            final Uri resultUri = CropAddCamera.getOutput(result);
            MyLog.d("uri=" + resultUri + ",str_uri=" + (resultUri == null ? "uri is null" :
                    resultUri.toString()));

            if (resultUri != null && StringUtils.isNotEmpty(resultUri.getPath())) {
                setAvatarFromPath(resultUri.getPath(), true);
            }

        } else if (resultCode == 404) {
            Toast.makeText(BaseAvatarChoiceActivity.this, CropAddCamera.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
