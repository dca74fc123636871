/*
 * Uploads an image in two stages. receiveData compresses the local file on a background thread
 * into a new JPEG in the picture cache directory, and upload then sends that copy through an
 * Uploader with a "type" form field. Results go to the OnImageUploadedListener together with the
 * original path and the compressed path. An optional Subscriber set beforehand gets onCompleted
 * after each upload result. When compression produces no file, nothing is uploaded and neither the
 * listener nor the subscriber is notified.
 */
package com.pritetra.lib_base.base_mvp.model;

import android.graphics.Bitmap;

import com.pritetra.lib_base.R;
import com.pritetra.lib_base.base_bean.UploadImageBean;
import com.pritetra.lib_base.base_mvp.BaseNetModel;
import com.pritetra.lib_base.base_mvp.listener.OnImageUploadedListener;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.ImageCompressUtil;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.Uploader;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.FileUtils.StorageUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSBaseUpLoadPresenter;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * <p>描述：上传图片模型类</p>
 */
public class UploadImageModel implements BaseNetModel {
    private OSBaseUpLoadPresenter uploader;
    private OnImageUploadedListener listener;
    /**
     * Optional; when set, it is completed, never given an error, after each upload result.
     */
    private Subscriber<? super Object> subscriber;

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * description:构造方法
     *
     * @param listener 监听
     */
    public UploadImageModel(OnImageUploadedListener listener) {
        this.listener = listener;
        uploader = new Uploader();
    }

    /**
     * description:上传图片
     *
     * @param page         页面
     * @param realorPicURL [0]图片路径，[1]类型
     */
    @Override
    public void receiveData(final int page, String... realorPicURL) {
        // Expects at least two entries: the image path in [0] and the type value in [1]. A null
        // array or null path returns at once, and a missing file only logs.
        if (realorPicURL == null || realorPicURL[0] == null) {
            return;
        }
        final File file = new File(realorPicURL[0]);
        boolean fileExists = FileUtil.isFileExists(file);
        MyLog.d("base_net", "上传时文件是否存在 " + fileExists + ",path=" + file.getAbsolutePath());
        if (fileExists) {
            // Built before the background step and captured by the callback for the later upload.
            final Map<String, String> map = new HashMap<>();
            map.put("type", realorPicURL[1]);
            RxJavaUtil.threadLoad(file, new RxJavaUtil.RxThreadLoadCallBack<String>() {
                @Override
                public String onBackGround() {
                    String s = "";
                    // The scale numbers set the decode size, so the saved copy is a downscaled
                    // version rather than the original.
                    int[] imageScaleNum = ImageCompressUtil.getImageScaleNum(file);
                    String picCacheDir = Constant.getPicCacheDir(UIUtils.getContext());
                    // The name joins an MD5 of the original file name with the current time. For
                    // example, photo.jpg uploaded twice yields two different
                    // compress_<md5>_<millis>.jpg files rather than one overwritten file.
                    String compressPath = picCacheDir +
                        StorageUtil.getItalicLine() + "compress_" + Md5Util.getMD5(file.getName()) + "_" + System.currentTimeMillis() + ".jpg";

                    boolean flag = false;
                    // getImage blocks, which is why this runs in onBackGround. It may return null,
                    // in which case the save is still attempted inside the try.
                    Bitmap cacheBitmap = ImageLoaderPresenter.getInstance(UIUtils.getContext()).getImage(file, imageScaleNum);
                    try {
                        flag = FileUtil.saveBitmapToFile(picCacheDir,
                            cacheBitmap, compressPath, true, 60);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        // The bitmap is not used after the save attempt, so its pixel memory is
                        // released whether or not saving worked.
                        if (cacheBitmap != null) {
                            cacheBitmap.recycle();
                        }
                    }
                    // Only a successful save yields a path; otherwise the empty string tells
                    // onLoadOver to skip the upload.
                    if (flag) {
                        s = compressPath;
                    }
                    return s;
                }

                @Override
                public void onLoadOver(String result) {
                    if (StringUtils.isNotEmpty(result)) {
                        MyLog.d("保存到缓存路径 " + result);
                        // The url argument is an empty string, and the compressed copy is the file
                        // sent under the key "file". The original path travels along only for the
                        // listener callbacks.
                        upload("", file.getAbsolutePath(), new File(result), "file", page, map);
                    } else {
                        MyLog.e("路径为空 " + MyLog.printSimpleBaseInfo());
                    }
                }

                // A failing background step is dropped without notifying the listener or the
                // subscriber.
                @Override
                public void onLoadError(Throwable e) {

                }
            });
        }
    }

    /**
     * description:执行上传动作
     *
     * @param url         地址
     * @param oldPath     老地址
     * @param file        文件
     * @param fileKey     文件标志
     * @param page        页面
     * @param urlDataList 额外数据
     */
    private void upload(String url, final String oldPath, final File file, String fileKey, final int page, Map<String, String> urlDataList) {
        MyLog.d("base_net", " 准备上传 upload() called with: url = [" + url + "], file = [" + file + "], fileKey = ["
            + fileKey + "], page = [" + page + "]");
        uploader.upload(url, new OSIHttpDownloadCallBack<UploadImageBean>() {
            @Override
            public void onLoading(long l, long current, boolean b) {
                // Progress is only logged, never forwarded to the listener.
                MyLog.d("base_net", "" + file.getAbsolutePath() + ",onLoading() called with: total = [" + l + "], current = [" + current + "], isUploading = [" + b + "]");
            }

            @Override
            public void onException(String url, Exception e) {
                MyLog.e("base_net", file.getAbsolutePath() + ",e=" + e.getMessage() + MyLog.printSimpleBaseInfo());
                if (listener != null) {
                    listener.onError(UIUtils.getString(R.string.uploadFail), oldPath, file.getAbsolutePath());
                }
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String url, String errorMsg) {
                MyLog.e("base_net", file.getAbsolutePath() + ",errorMsg=" + errorMsg + MyLog.printSimpleBaseInfo());
                if (listener != null) {
                    listener.onError(errorMsg, oldPath, file.getAbsolutePath());
                }
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onResponse(String url, String string, UploadImageBean response) {
                MyLog.d("base_net", "" + file.getAbsolutePath() + ",response=" + response);
                if (response != null) {
                    UploadImageBean.BodyBean body = response.getBody();
                    if (body != null) {
                        MyLog.d("base_net", "上传成功:" + file.getAbsolutePath() + ",response=" + body.getFileurl());
                        listener.onSuccess(page, body, oldPath, file.getAbsolutePath());
                    } else {
                        listener.onError(UIUtils.getString(R.string.noData), oldPath, file.getAbsolutePath());
                    }
                } else {
                    listener.onError(UIUtils.getString(R.string.noData), oldPath, file.getAbsolutePath());
                }
                // The subscriber is completed only after the listener has been told the result.
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }
        }, file, fileKey, urlDataList);
    }
}
