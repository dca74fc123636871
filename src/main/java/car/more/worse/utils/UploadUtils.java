/*
 * Uploads a file to Qiniu storage and reports a download URL plus a thumbnail URL. uploadFile uses
 * the cached static token, or first fetches one with getQiniuToken and caches it. uploadFile111
 * then stores the file under a fresh key and maps SDK progress to a 0–100 scale. On failure it
 * clears the token so the next upload requests a new one.
 */
package car.more.worse.utils;

import car.more.worse.UserInfo;
import car.more.worse.model.http.Httper;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.fentalin.imui.IMApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.torbevo.codec.Md5Utils;
import org.torbevo.core.log.log;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.converter.TypeToken;
import org.json.JSONObject;

/**
 * Uploads files to Qiniu with a cached token that is reused until an upload fails.
 */
public class UploadUtils {
    /**
     * Once set, the token is reused by later uploads; a failed upload clears it so the next one fetches a new token.
     */
    public static Token qiniuToken;
    public static class QiniuResponse{
        public String thumbUrl;
        public String url;
    }
    /**
     * Issues a GET with the current user's sid and the given flag, and parses the response into a
     * Token through the TypeToken.
     */
    private static void getQiniuToken(String flag, BaseHttpCallback<Token> callback){
        Httper.getAyoRequest(UserInfo.sid()).flag(flag)
                .url("https://api.example/api.php?r=site/QiniuToken")
                .actionGet()
                .callback(callback, new TypeToken<Token>(){})
                .fire();
    }


    /**
     * callback must be non-null: the token-failure path calls it unconditionally, passing the
     * fetch's FailInfo with SERVER_ERROR and skipping the upload.
     */
    public static void uploadFile(final File f, final BaseHttpCallback<QiniuResponse> callback, IMApp.ProgressCallback progressCallback){
        if(qiniuToken == null){ //未拿到token
            getQiniuToken("获取七牛Token", new BaseHttpCallback<Token>() {

                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Token token) {
                    if(isSuccess && token != null){
                        qiniuToken = token;
                        uploadFile111(f, callback, progressCallback);
                    }else{
                        callback.onFinish(false, HttpProblem.SERVER_ERROR, resp, null);
                    }
                }
            });
        }else{
            uploadFile111(f, callback, progressCallback);
        }
    }

    private static void uploadFile111(final File f, final BaseHttpCallback<QiniuResponse> callback, final IMApp.ProgressCallback progressCallback) {
        UploadManager uploadManager = new UploadManager();

        String name = f.getName();
        try {
            // If hashing throws, the plain file name is kept as the key suffix.
            name = Md5Utils.md5(name);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The nanoTime prefix keeps keys distinct when the same file name is uploaded twice; e.g.
        // a nanoTime of 123456 gives "123456" followed by the name's hash.
        final String expectKey = System.nanoTime()+name;
        Map<String,String> params2 = new HashMap<String, String>();
        params2.put("x:foo","fooval");

        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
                log.i("upload", v + "");
                if(progressCallback != null){
                    int total = 100;
                    // The SDK reports a fraction, so 0.425 becomes (int) 42.5 = 42, passed as 42
                    // of 100.
                    progressCallback.onProgress((int) (total*v),total);
                }
            }
        };

        UploadOptions opt = new UploadOptions(
                params2,
                null,
                true,
                progressHandler,
                null);

        uploadManager.put(f, expectKey, qiniuToken.token, new UpCompletionHandler() {
            @Override
            public void complete(String k, ResponseInfo rinfo, JSONObject response) {
                log.i("upload", k+rinfo );

                if(rinfo.isOK()){
                    if(callback != null){
                        QiniuResponse r = new QiniuResponse();
                        // The domain is joined to the key without a separator, so it must already
                        // end with whatever separator the URL needs.
                        r.url = qiniuToken.domain + expectKey;
                        r.thumbUrl = qiniuToken.domain + expectKey + "?imageView2/0/w/320"; //缩略图
                        callback.onFinish(true, null, null, r);
                    }
                }else{
                    // Failures are reported with code 111 and the SDK error text in both message
                    // fields.
                    FailInfo r = new FailInfo(111, rinfo.error, rinfo.error);
                    qiniuToken = null;
                    callback.onFinish(false, HttpProblem.SERVER_ERROR, r, null);
                }

            }
        }, opt);
    }


}
