/*
 * Uploads a file synchronously on the calling thread with OkHttpClientManager.post, treating
 * nextFlag as the URL. The overload with extra form fields is used only when otherParams is
 * non-null. The response string is passed to onResponse together with
 * OkHttpClientManager.parseFor(callBack, result). An IOException skips onResponse and goes to
 * onException instead.
 */
package com.pritetra.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.okhttp.OkHttpClientManager;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSIUpLoad;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 使用Okhttp实现上传(同步)
 */
public class OkUploadTongbuImpl implements OSIUpLoad {

    @Override
    public void upload(String nextFlag, OSIHttpDownloadCallBack callBack, File file, String key, Map<String, String> otherParams) {
        MyLog.i("base_net", "url=" + nextFlag);
        try {
            String result;
            if (null != otherParams) {
                result = OkHttpClientManager.post(nextFlag, file, key, otherParams);
            } else {
                result = OkHttpClientManager.post(nextFlag, file, key);
            }
            callBack.onResponse(nextFlag, result, OkHttpClientManager.parseFor(callBack, result));
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e("上传失败" + MyLog.printSimpleBaseInfo());
            callBack.onException(nextFlag, e);
        }
    }
}
