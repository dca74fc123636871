/*
 * Starts an asynchronous file upload through OkHttpClientManager.postAsyn with the fixed flag
 * "upload"; nextFlag is used as the URL and logged under base_net. When otherParams is null, the
 * overload without extra form fields is used. An IOException while starting is logged and sent to
 * onException keyed by the URL, not by "upload".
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
 * 使用Okhttp实现上传
 */

public class OkUploadImpl implements OSIUpLoad {
    
    @Override
    public void upload(String nextFlag,OSIHttpDownloadCallBack callBack,File file1,String key1,Map<String,String> otherParams) {
        MyLog.i("base_net","url="+nextFlag);
        try {
            if (null != otherParams) {
                OkHttpClientManager.postAsyn("upload",nextFlag, callBack, file1,key1,otherParams);
            } else {
                OkHttpClientManager.postAsyn("upload",nextFlag, callBack, file1, key1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyLog.e("上传失败"+MyLog.printSimpleBaseInfo());
            callBack.onException(nextFlag, e);
        }
    }
}
