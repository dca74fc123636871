/*
 * Compresses local images into a cache directory and uploads them to either Qiniu or OSS,
 * reporting through UploadListener. A single image goes compressImage → token request through
 * UniversalPresenter with a token view → the view caches the credentials in a static field →
 * uploadToQiniu or uploadToAli. A batch merges one compression observable per path into a shared
 * list. If every path produced a file, it fetches a token and then runs uploadFiles, which merges
 * one upload observable per file and hands the collected URLs to onAllSuccess. uploadType and the
 * two credential holders are static state shared by every call.
 */
package com.torlavel.more.breaker.util;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.ImageCompressUtil;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.FileUtils.StorageUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.bean.AliTokenBean;
import com.torlavel.more.breaker.bean.QiniuTokenBean;
import com.torlavel.more.breaker.api.CommonApi.AliTokenModel;
import com.torlavel.more.breaker.api.CommonApi.QiniuTokenModel;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class UploadUtils {
    // The bucket receives every OSS upload, and OSS_BASE_URL plus the object key forms the public
    // URL returned to callers.
    private static final String BUCKET_NAME = "upload-bucket";
    private static final String OSS_BASE_URL = "http://upload-bucket.storage.example/";
    // Written only by the token views. Qiniu credentials are reused while non-null, and OSS
    // credentials are replaced on every upload because the OSS path always requests a new token.
    private static QiniuCredentials qiniuCredentials;
    private static OssCredentials ossCredentials;
    // Never reassigned here, so the OSS branches are the ones taken.
    private static TYPE uploadType = TYPE.ali;

    /**
     * @param path     图片完整路径
     * @param listener 上传进度监听
     */
    public static void uploadImage(final String path, final UploadListener listener) {
        // An empty path fails at once without compressing or touching the network.
        if (StringUtils.isEmpty(path)) {
            if (listener != null)
                listener.onFailure2("路径为空，上传失败");
            return;
        }
        // Null subscriber and results mean single-image mode: compressImage reports only through
        // this callback.
        compressImage(path, null, null, new CompressCallback() {
            @Override
            public void onSuccess3(String compressPath) {
                File file = new File(compressPath);
                if (uploadType == TYPE.qiniu) {
                    if (qiniuCredentials == null)
                        new UniversalPresenter<>(new QiniuTokenView(file, null, listener), QiniuTokenModel.class).receiveData(1);
                    else
                        uploadToQiniu(file, listener, null, null);
                } else if (uploadType == TYPE.ali) {
                    // A fresh STS token is requested each time, and AliTokenView starts the upload
                    // once it arrives.
                    new UniversalPresenter<>(new AliTokenView(file, null, listener), AliTokenModel.class).receiveData(1);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null)
                    listener.onFailure2(errorMsg);
            }
        });
    }

    public static void uploadImages(final List<String> paths, final UploadListener listener) {
        if (paths == null || paths.size() == 0) {
            if (listener != null)
                listener.onFailure2("路径为空，上传失败");
            return;
        }
        // Receives one path per image that compressImage finished, either the compressed copy or
        // the original as a fallback.
        final List<String> results = new ArrayList<>();
        Observable[] observables = new Observable[paths.size()];
        for (int i = 0; i < observables.length; i++) {
            final int position = i;
            // Each observable compresses one image and always completes its subscriber, on success
            // or failure, so the merge can finish.
            observables[i] = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
                @Override
                public void callBack(Subscriber<? super Object> subscriber) {
                    // Left empty because compressImage itself adds the path to results in batch
                    // mode.
                    compressImage(paths.get(position), subscriber, results, new CompressCallback() {
                        @Override
                        public void onSuccess3(String compressPath) {

                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (listener != null)
                                listener.onFailure2(errorMsg);
                        }
                    });
                }
            }, false);
        }
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                MyLogV2.d_net("请求完成-------mergeSuccess");
                // A failed compression completes without adding a path, so a count mismatch means
                // failure. For example, 3 paths with 2 results report the compression error and
                // upload nothing.
                if (paths.size() != results.size()) {
                    if (listener != null)
                        listener.onFailure2("图片压缩失败，请稍后再试");
                } else if (uploadType == TYPE.qiniu) {
                    if (qiniuCredentials == null) {
                        new UniversalPresenter<>(new QiniuTokenView(null, results, listener), QiniuTokenModel.class).receiveData(1);
                    } else
                        uploadFiles(results, listener);
                } else if (uploadType == TYPE.ali) {
                    new UniversalPresenter<>(new AliTokenView(null, results, listener), AliTokenModel.class).receiveData(1);
                }
            }

            @Override
            public void mergeError() {
                // Merge errors are only logged here.
                MyLogV2.d_net("请求完成-------mergeError");
            }
        }, observables);
    }

    /**
     * 压缩图片到缓存目录，压缩结果为空时使用原图路径
     */
    private static void compressImage(final String path, final Subscriber<? super Object> subscriber,
                                      final List<String> results, final CompressCallback callBack) {
        // The subscriber is completed on every early exit so that the observable still finishes
        // and the merge count stays meaningful.
        if (StringUtils.isEmpty(path)) {
            if (callBack != null)
                callBack.onError("路径为空，压缩失败");
            if (subscriber != null)
                subscriber.onCompleted();
            return;
        }
        final File file = new File(path);
        boolean fileExists = FileUtil.isFileExists(file);
        MyLogV2.d_net("压缩：上传时文件是否存在 " + fileExists + ",path=" + file.getAbsolutePath());
        if (fileExists) {
            // compressToCache runs through onBackGround, and its returned path string is passed to
            // onLoadOver.
            RxJavaUtil.threadLoad(file, new RxJavaUtil.RxThreadLoadCallBack() {
                @Override
                public Object onBackGround() {
                    return compressToCache();
                }

                @Override
                public void onLoadOver(Object bean) {
                    onCompressed((String) bean);
                }

                public String compressToCache() {
                    int[] screenWidthHeight = ImageCompressUtil.getImageScaleNum(file);

                    String cacheDirPath = Constant.getPicCacheDir(UIUtils.getContext());
                    // The name is built as cacheDir + separator + "compress_" + MD5 of the file
                    // name + "_" + current millis + ".jpg", so compressing the same file twice
                    // never overwrites an earlier copy.
                    final String filePath = cacheDirPath + StorageUtil.getItalicLine() + "compress_"
                            + Md5Util.getMD5(file.getName()) + "_"
                            + System.currentTimeMillis()
                            + ".jpg";

                    Bitmap bitmap = ImageLoaderPresenter.getInstance(UIUtils.getContext()).getImage(file, screenWidthHeight);
                    boolean bool = false;
                    try {
                        // The bitmap is recycled in finally whether saving succeeds or throws, so
                        // it must not be used after this block.
                        bool = FileUtil.saveBitmapToFile(cacheDirPath, bitmap, filePath,
                                true, 60);
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        if (bitmap != null)
                            bitmap.recycle();
                    }

                    if (bool) {
                        return filePath;
                    } else {
                        // An empty string tells onCompressed that saving failed, and that method
                        // then falls back to the original file.
                        return "";
                    }
                }

                public void onCompressed(String compressPath) {
                    if (StringUtils.isNotEmpty(compressPath)) {
                        MyLogV2.d_net("压缩：保存到缓存路径 " + compressPath);
                        if (results != null)
                            results.add(compressPath);
                        if (callBack != null)
                            callBack.onSuccess3(compressPath);
                        if (subscriber != null)
                            subscriber.onCompleted();
                    } else {
                        // The fallback uploads the original uncompressed file and still counts as
                        // a success, so a batch size check passes.
                        MyLogV2.e_net("压缩：路径为空 " + MyLog.printSimpleBaseInfo());
                        if (results != null)
                            results.add(path);
                        if (callBack != null)
                            callBack.onSuccess3(path);
                        if (subscriber != null)
                            subscriber.onCompleted();
                    }

                }

                @Override
                public void onLoadError(Throwable throwable) {
                    // A background failure adds nothing to results, which later makes the batch
                    // count check fail.
                    if (callBack != null)
                        callBack.onError("压缩失败");
                    if (subscriber != null)
                        subscriber.onCompleted();
                }
            });
        } else {
            // A missing file reuses the empty-path message.
            if (callBack != null)
                callBack.onError("路径为空，压缩失败");
            if (subscriber != null)
                subscriber.onCompleted();
        }
    }

    private static void uploadFiles(final List<String> paths, final UploadListener listener) {
        if (paths == null)
            return;
        // Gets an entry only for each file uploaded with a URL, so its size is compared with paths
        // after the merge.
        final List<String> results = new ArrayList<>();
        Observable[] observables = new Observable[paths.size()];
        for (int i = 0; i < observables.length; i++) {
            final int position = i;
            observables[i] = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
                @Override
                public void callBack(Subscriber<? super Object> subscriber) {
                    // The listener is passed down, so each file that fails also reports its own
                    // onFailure2 before the merge result.
                    if (uploadType == TYPE.qiniu) {
                        uploadToQiniu(new File(paths.get(position)), listener, subscriber, results);
                    } else if (uploadType == TYPE.ali) {
                        uploadToAli(new File(paths.get(position)), listener, subscriber, results);
                    }
                }
            }, false);
        }
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                MyLogV2.d_net("请求完成-------mergeSuccess");
                // For example, with 3 files of which one fails, the listener gets "上传失败" for that
                // file and then "文件上传失败" once from here.
                if (paths.size() != results.size()) {
                    if (listener != null)
                        listener.onFailure2("文件上传失败");
                } else {
                    // Batch success is reported only here: onSuccess4 is skipped in batch mode
                    // because each subscriber is non-null.
                    if (listener != null)
                        listener.onAllSuccess(results);
                }
            }

            @Override
            public void mergeError() {
                MyLogV2.d_net("请求完成-------mergeError");
                if (listener != null)
                    listener.onFailure2("文件上传失败");
            }
        }, observables);
    }

    // Receives the Qiniu token from the presenter. A non-null file means single-image mode;
    // otherwise paths holds the compressed batch.
    private static class QiniuTokenView extends UniversalViewImpl<QiniuTokenBean.DataBean> {
        private File file;
        private UploadListener listener;
        private List<String> paths;

        public QiniuTokenView(File file, List<String> paths, UploadListener listener) {
            this.file = file;
            this.paths = paths;
            this.listener = listener;
        }

        @Override
        public void showData(int requsetCode, QiniuTokenBean.DataBean bean) {
            onTokenReceived(requsetCode, bean);
        }

        public void onTokenReceived(int requsetCode, QiniuTokenBean.DataBean data) {
            // The credentials are stored before uploading because uploadToQiniu reads them from
            // the static field, not from this view.
            qiniuCredentials = new QiniuCredentials(data.getToken(), data.getDomain());
            if (file == null)
                uploadFiles(paths, listener);
            else
                uploadToQiniu(file, listener, null, null);
        }

        @Override
        public void showError(String errorMsg) {
            // A token failure ends the flow, so nothing is uploaded for this call.
            super.showError(errorMsg);
            if (listener != null)
                listener.onFailure2("token获取失败");
        }
    }

    // Counterpart of QiniuTokenView for OSS STS credentials, using the same single-versus-batch
    // choice.
    private static class AliTokenView extends UniversalViewImpl<AliTokenBean.DataBean> {
        private File file;
        private UploadListener listener;
        private List<String> paths;

        public AliTokenView(File file, List<String> paths, UploadListener listener) {
            this.file = file;
            this.paths = paths;
            this.listener = listener;
        }

        @Override
        public void showData(int requsetCode, AliTokenBean.DataBean bean) {
            onTokenReceived(requsetCode, bean);
        }

        public void onTokenReceived(int requsetCode, AliTokenBean.DataBean data) {
            // Overwrites any earlier STS triple, so concurrent uploads all use the latest token.
            ossCredentials = new OssCredentials(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
            if (file == null)
                uploadFiles(paths, listener);
            else
                uploadToAli(file, listener, null, null);
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            if (listener != null)
                listener.onFailure2("token获取失败");
        }
    }

    private static void uploadToQiniu(final File file, final UploadListener listener,
                                      final Subscriber<? super Object> subscriber, final List<String> results) {
        final UploadManager uploadManager = new UploadManager();

        String name = file.getName();
        try {
            // The MD5 of the name hides the original file name, and on an exception the raw name
            // set just above is kept.
            name = Md5Util.getMD5(name);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The key is "android_" + millis + "_" + hashed name, and the returned URL is built from
        // the same key.
        final String key = "android_" + System.currentTimeMillis() + "_" + name;

        Map<String, String> params = new HashMap<>();
        params.put("x:foo", "fooval");
        UpProgressHandler upProgressHandler = new UpProgressHandler() {
            public void progress(String key, double percent) {
                MyLogV2.d_net("upload " + percent);
                // The SDK fraction is scaled to a percent out of 100, so 0.427 becomes
                // onProgress2(42, 100) after the int cast truncates.
                if (listener != null)
                    listener.onProgress2((int) (percent * 100), 100);
            }
        };

        // Missing credentials complete the subscriber, so a batch still finishes and then fails
        // its size check.
        if (qiniuCredentials == null || StringUtils.isEmpty(qiniuCredentials.token)) {
            if (listener != null)
                listener.onFailure2("token获取失败");
            if (subscriber != null)
                subscriber.onCompleted();
            return;
        }

        //调用put方法且实现完成和进度回调
        UploadOptions uploadOptions = new UploadOptions(params, null, true, upProgressHandler, null);
        uploadManager.put(file, key, qiniuCredentials.token,
                new UpCompletionHandler() {
                    public void complete(String responseKey, ResponseInfo info, JSONObject res) {
                        MyLogV2.d_net("upload " + responseKey + info);
                        if (info.isOK()) {
                            // The domain is checked at completion time, and a missing domain fails
                            // the file even though the upload itself succeeded.
                            if (qiniuCredentials == null || StringUtils.isEmpty(qiniuCredentials.domain)) {
                                if (listener != null)
                                    listener.onFailure2("token失败");
                                if (subscriber != null)
                                    subscriber.onCompleted();
                                return;
                            }
                            UploadResult result = new UploadResult();
                            // The domain is joined to the key with nothing in between, and the
                            // thumbnail appends the imageView2 query with w/320.
                            result.url = qiniuCredentials.domain + key;
                            result.thumbUrl = qiniuCredentials.domain + key + "?imageView2/0/w/320";
                            MyLogV2.d_net("上传成功 url=" + result.url);
                            // Single mode gets onSuccess4. Batch mode records the URL and
                            // completes the subscriber without any per-file success callback.
                            if (listener != null && subscriber == null) {
                                listener.onSuccess4(result);
                            }
                            if (subscriber != null) {
                                if (results != null)
                                    results.add(result.url);
                                subscriber.onCompleted();
                            }
                        } else {
                            if (listener != null)
                                listener.onFailure2("上传失败");
                            if (subscriber != null)
                                subscriber.onCompleted();
                        }
                    }
                }, uploadOptions);

    }

    private static void uploadToAli(final File file, final UploadListener listener,
                                    final Subscriber<? super Object> subscriber, final List<String> results) {
        // All three STS parts are required, and missing ones fail the same way as a missing Qiniu
        // token.
        if (ossCredentials == null
                || StringUtils.isEmpty(ossCredentials.accessKeyId)
                || StringUtils.isEmpty(ossCredentials.accessKeySecret)
                || StringUtils.isEmpty(ossCredentials.securityToken)) {
            if (listener != null)
                listener.onFailure2("token获取失败");
            if (subscriber != null)
                subscriber.onCompleted();
            return;
        }
        // A new OSS client is built for every file through initOss.
        initOss(ossCredentials.accessKeyId, ossCredentials.accessKeySecret, ossCredentials.securityToken, new OssInitCallback() {
            @Override
            public void onInitialized(OSS oss) {
                if (oss == null) {
                    if (listener != null)
                        listener.onFailure2("文件上传初始化失败");
                    return;
                }
                String originName = file.getName();
                String type = "";
                try {
                    // Only lowercase .jpg, .jpeg and .png endings are kept. Any other name gets no
                    // extension, and compressed cache files always end in ".jpg".
                    if (originName.endsWith(".jpg")) {
                        type = ".jpg";
                    } else if (originName.endsWith(".jpeg")) {
                        type = ".jpeg";
                    } else if (originName.endsWith(".png")) {
                        type = ".png";
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                String name;
                try {
                    name = Md5Util.getMD5(originName);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    name = originName;
                }
                // For example, version code 12 gives "android_v12_" + flavor + "_" + millis + "_"
                // + md5 + ".jpg".
                final String key = "android_v" + VersionUtil.getVersionCode(UIUtils.getContext()) + "_" + AppPackageUtil.getAppFlavor() + "_"
                        + System.currentTimeMillis() + "_" + name + type;

                // 构造上传请求
                PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, key, file.getAbsolutePath());

                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        // A zero or unknown total leaves progress at 0 and avoids dividing by
                        // zero. 512 of 2048 bytes reports 25.
                        double progress = 0;
                        if (totalSize > 0) {
                            progress = 1.0 * currentSize / totalSize;
                        }
                        MyLogV2.i_net("upload progress " + progress);
                        if (listener != null)
                            listener.onProgress2((int) (progress * 100), 100);
                    }
                });

                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        MyLogV2.d_net("upload suc " + (request == null ? "" : request.getUploadFilePath()));

                        UploadResult uploadResult = new UploadResult();
                        // The URL is OSS_BASE_URL + key passed through toServer, and the thumbnail
                        // URL uses the same key plus the imageView2 w/320 query.
                        uploadResult.url = OkHttpClientManager.toServer(OSS_BASE_URL + key);
                        uploadResult.thumbUrl = OkHttpClientManager.toServer(OSS_BASE_URL + key + "?imageView2/0/w/320");
                        MyLogV2.d_net("上传成功 url=" + uploadResult.url);
                        if (listener != null && subscriber == null) {
                            listener.onSuccess4(uploadResult);
                        }
                        if (subscriber != null) {
                            if (results != null) {
                                // The lock serializes adds to the shared list coming from separate
                                // completion callbacks.
                                synchronized (results) {
                                    results.add(uploadResult.url);
                                }
                            }
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientException, ServiceException seriviceException) {
                        // Building the log is wrapped so that a formatting error cannot stop the
                        // listener and subscriber notifications below.
                        try {
                            String s = "upload fail "
                                    + (request == null ? "" : request.getUploadFilePath());
                            s += ",clientException=";
                            s += clientException == null ? "null" : clientException.getMessage();
                            s += ",serviceException=";
                            s += seriviceException == null ? "null" : seriviceException.toString();
                            MyLogV2.e_net(s);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        if (clientException != null)
                            clientException.printStackTrace();
                        if (listener != null)
                            listener.onFailure2("上传失败");
                        if (subscriber != null)
                            subscriber.onCompleted();
                    }
                });
            }

            @Override
            public void onInitFailed() {
                if (listener != null)
                    listener.onFailure2("文件上传初始化失败");
            }
        });
    }

    // Holds the STS key id, secret and security token from the last AliTokenBean response.
    private static class OssCredentials {
        private String accessKeyId, accessKeySecret, securityToken;

        private OssCredentials(String accessKeyId, String accessKeySecret, String securityToken) {
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
            this.securityToken = securityToken;
        }
    }

    // The token authorizes the put, and the domain prefixes the key to form the returned URL.
    private static class QiniuCredentials {
        private String token, domain;

        private QiniuCredentials(String token, String domain) {
            this.token = token;
            this.domain = domain;
        }
    }

    // Delivers the OSS client built by initOss, or reports that building it threw.
    interface OssInitCallback {
        void onInitialized(OSS oss);

        void onInitFailed();
    }

    private static void initOss(final String accessKey, final String secretKey, String secretToken, final OssInitCallback callback) {
        final OSSCredentialProvider credentialProvider;
        // The STS provider wraps the three token parts that uploadToAli checked beforehand.
        credentialProvider = new OSSStsTokenCredentialProvider(accessKey, secretKey, secretToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        // The endpoint goes through toServer and doubles as the threadLoad input.
        final String endpoint = OkHttpClientManager.toServer("https://oss-cn-beijing.aliyuncs.com/");
        RxJavaUtil.threadLoad(endpoint, new RxJavaUtil.RxThreadLoadCallBack() {
            @Override
            public Object onBackGround() {
                return createClient();
            }

            @Override
            public void onLoadOver(Object bean) {
                onClientReady((OSS) bean);
            }

            @Override
            public void onLoadError(Throwable throwable) {
                MyLog.d("onLoadError() called with: e = [" + throwable + "]");
                if (callback != null)
                    callback.onInitFailed();
            }

            public OSS createClient() {
                final OSS oss;
                // The client is bound to the application context, so it does not hold any
                // activity.
                oss = new OSSClient(UIUtils.getContext().getApplicationContext(), endpoint, credentialProvider);
                return oss;
            }

            public void onClientReady(OSS oss) {
                MyLog.d("onLoadOver() called with: oss = [" + oss + "]");
                if (callback != null)
                    callback.onInitialized(oss);
            }
        });

    }

    private enum TYPE {
        qiniu,
        ali
    }

    // Holds the full image URL and a 320-wide thumbnail URL, both built from the same object key.
    public static class UploadResult {
        public String url; // 图片完整路径
        public String thumbUrl; // 缩略图完整路径

        public UploadResult() {
        }
    }

    // onProgress2 receives a percent and 100, onSuccess4 serves single uploads, onAllSuccess
    // serves batches, and onFailure2 may fire more than once per batch.
    public interface UploadListener {

        void onProgress2(int dividend, int quotient);

        void onSuccess4(UploadResult result);

        void onFailure2(String err);

        void onAllSuccess(List<String> urls);
    }

    // Only failures become a toast, and callers override the other methods to react to progress or
    // success.
    public static class ToastUploadListener implements UploadListener {
        @Override
        public void onProgress2(int dividend, int quotient) {

        }

        @Override
        public void onSuccess4(UploadResult result) {

        }

        @Override
        public void onFailure2(String err) {
            UIUtils.showToastSafe(err);
        }

        @Override
        public void onAllSuccess(List<String> urls) {

        }
    }

    // onSuccess3 receives either the compressed cache path or, when saving failed, the original
    // path.
    private interface CompressCallback {
        void onSuccess3(String path);

        void onError(String errorMsg);
    }
}
