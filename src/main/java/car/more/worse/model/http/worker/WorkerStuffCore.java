/*
 * Uploads files to Qiniu storage and wraps the home, focus, banner, tag, search-keyword and
 * version endpoints. An upload is a two-step chain: the public method asks the server for an
 * upload token, stores it in the shared static qiniuToken, and only on success calls the private
 * method that puts the file through Qiniu's UploadManager and reports the resulting URL. The
 * private step reads qiniuToken rather than taking a parameter, so it depends on the token fetch
 * having run first, and every upload writes that same field. The remaining methods are single GET
 * or POST requests built through Httper with the session id and converted to their bean type.
 */
package car.more.worse.model.http.worker;

import car.more.worse.UserInfo;
import car.more.worse.model.bean.HomeBreaker;
import car.more.worse.model.bean.HomeFixer;
import car.more.worse.model.bean.RespTagTech;
import car.more.worse.model.bean.VersionInfo;
import car.more.worse.model.bean.hdBannerList;
import car.more.worse.model.bean.words;
import car.more.worse.model.http.Httper;
import car.more.worse.utils.Token;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.fentalin.imui.IMApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.torbevo.core.log.log;
import org.torbevo.core.log.util.SysUtils;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.converter.TypeToken;
import org.torbevo.lang.Phone;
import org.json.JSONObject;

public class WorkerStuffCore {


    /**
     * Called only by the two upload chains. It converts the response to a Token, and the put step
     * later uses that Token's token and domain fields.
     */
    private static void getQiniuToken(String flag, BaseHttpCallback<Token> callback){
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=site/QiniuToken")
                .actionGet()
                .callback(callback, new TypeToken<Token>() {
                })
                .fire();
    }



    ///七牛token
    public static Token qiniuToken;


    /**
     * Result handed to upload callbacks. url is the storage domain joined to the generated key.
     * thumbUrl is that URL with a fixed image-view query appended, and voice uploads leave it
     * null.
     */
    public static class QiniuResponse{
        public String url;
        public String thumbUrl;
    }

    /**
     * Entry point for file and image uploads. If the token request fails or returns no data,
     * callback gets false with that request's problem and FailInfo and nothing is uploaded.
     * Otherwise the token is cached and the upload starts. callback is used on the failure path
     * without a null check, so it must not be null.
     */
    public static void uploadFile(final File f, final BaseHttpCallback<QiniuResponse> callback, final IMApp.ProgressCallback progressCallback){
        getQiniuToken("获取七牛Token", new BaseHttpCallback<Token>(){
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Token data) {
                if(isSuccess && data != null){
                    qiniuToken = data;
                    uploadFile111(f, callback, progressCallback);
                }else{
                    callback.onFinish(false, problem, resp, null);
                }
            }
        });
    }


    private static void uploadFile111(final File f, final BaseHttpCallback<QiniuResponse> callback, final IMApp.ProgressCallback progressCallback){

        // A fresh UploadManager is created for every upload; none is kept between calls.
        UploadManager uploadManager = new UploadManager();
        // The object key is the nanosecond clock reading followed by the file name, so a reading
        // of 123456789 and photo.jpg give 123456789photo.jpg. Uploading the same file again
        // therefore gets a new key.
        final String expectKey = System.nanoTime() + f.getName();
        Map<String,String> params2 = new HashMap<>();
        params2.put("x:foo", "fooval");
        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                log.i("upload", percent + "");
                // percent arrives as a fraction and is scaled to a whole number out of 100. The
                // cast truncates, so 0.425 is reported as 42.
                if(progressCallback != null)
                    progressCallback.onProgress((int)(100*percent), 100);
            }
        };
        // The options are the params2 map, no explicit mime type, CRC checking on, the progress
        // handler, and no cancellation signal.
        UploadOptions opt = new UploadOptions(params2, null, true, progressHandler, null);
        // Puts the file under expectKey using the cached token string. The completion handler runs
        // later, when the upload ends, and reads qiniuToken again at that point.
        uploadManager.put(f, expectKey, qiniuToken.token, new UpCompletionHandler() {
            public void complete(String k, ResponseInfo rinfo, JSONObject response) {
                log.i("upload", k + rinfo);
                if(rinfo.isOK()){
                    if(callback != null){
                        QiniuResponse r = new QiniuResponse();
                        // The domain and key are joined with no separator inserted, so domain must
                        // already end where the key begins.
                        r.url = qiniuToken.domain + expectKey;
                        r.thumbUrl = qiniuToken.domain + expectKey + "?imageView2/0/w/320";
                        callback.onFinish(true, null, null, r);
                    }
                }
                else{
                    // Every upload failure is reported as SERVER_ERROR with a fixed FailInfo code
                    // and the upload's error text.
                    FailInfo r = new FailInfo(111, "111", rinfo.error);
                    callback.onFinish(false, HttpProblem.SERVER_ERROR, r, null);
                }
            }
        }, opt);

    }

    /**
     * Same token-then-upload chain as uploadFile, including the non-null callback requirement, but
     * it finishes in uploadFileVoice111.
     */
    public static void uploadFileVoice(final File f, final BaseHttpCallback<QiniuResponse> callback, final IMApp.ProgressCallback progressCallback){
        getQiniuToken("获取七牛Token", new BaseHttpCallback<Token>(){
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Token data) {
                if(isSuccess && data != null){
                    qiniuToken = data;
                    uploadFileVoice111(f, callback, progressCallback);
                }else{
                    callback.onFinish(false, problem, resp, null);
                }
            }
        });
    }


    /**
     * Matches uploadFile111 step for step, except that no thumbnail URL is built and only url is
     * set on the result.
     */
    private static void uploadFileVoice111(final File f, final BaseHttpCallback<QiniuResponse> callback, final IMApp.ProgressCallback progressCallback){

        UploadManager uploadManager = new UploadManager();
        final String expectKey = System.nanoTime() + f.getName();
        Map<String,String> params2 = new HashMap<>();
        params2.put("x:foo", "fooval");
        UpProgressHandler progressHandler = new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                log.i("upload", percent + "");
                if(progressCallback != null)
                    progressCallback.onProgress((int)(100*percent), 100);
            }
        };
        UploadOptions opt = new UploadOptions(params2, null, true, progressHandler, null);
        uploadManager.put(f, expectKey, qiniuToken.token, new UpCompletionHandler() {
            public void complete(String k, ResponseInfo rinfo, JSONObject response) {
                log.i("upload", k + rinfo);
                if(rinfo.isOK()){
                    if(callback != null){
                        QiniuResponse r = new QiniuResponse();
                        r.url = qiniuToken.domain + expectKey;
                        callback.onFinish(true, null, null, r);
                    }
                }
                else{
                    FailInfo r = new FailInfo(111, "111", rinfo.error);
                    callback.onFinish(false, HttpProblem.SERVER_ERROR, r, null);
                }
            }
        }, opt);
    }



    /**
     * Loads the user-side home page into HomeBreaker.
     */
    public static void homeBreaker(BaseHttpCallback<HomeBreaker> callback){
        Httper.getAyoRequest(UserInfo.sid())
                .flag("用户主页")
                .url("http://api.carfix.example/api.php?r=user/default/Home")
                .actionGet()
                .callback(callback, new TypeToken<HomeBreaker>() {
                }).fire();


    }

    /**
     * Skill-side counterpart of homeBreaker; it converts to HomeFixer.
     */
    public static void homeFixer(BaseHttpCallback<HomeFixer> callback){
        Httper.getAyoRequest(UserInfo.sid())
                .flag("技师主页")
                .url("http://api.carfix.example/api.php?r=skill/default/Home")
                .actionGet()
                .callback(callback, new TypeToken<HomeFixer>() {
                }).fire();


    }




    /*
   用户首页最上面
    */

    public static void topFocusBreaker(String flag, BaseHttpCallback<HomeBreaker> callback){
        // Uses its own route but converts to the same HomeBreaker type as homeBreaker, so the
        // focus data is read from that bean. The caller's flag labels the request.
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/focusList")
                .actionGet()
                .callback(callback, new TypeToken<HomeBreaker>() {
                }).fire();


    }







    /*
     技术标签
     */

    public static void getTechTags(String flag, BaseHttpCallback<RespTagTech> callback) {
        // Requests tags with type fixed to "1" and converts them to RespTagTech.
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=site/tags")
                .actionGet()
                .queryString("type", "1")
                .callback(callback, new TypeToken<RespTagTech>() {
                }).fire();
    }

    /*
       发现页banner
        */

    public static void homeHDBreaker(BaseHttpCallback<hdBannerList> callback){
        // Loads the banner list from the user-side activity route into hdBannerList.
        Httper.getAyoRequest(UserInfo.sid())
                .flag("发现banner")
                .url("http://api.carfix.example/api.php?r=user/activity/hdBanner")
                .actionGet()
                .callback(callback, new TypeToken<hdBannerList>() {
                }).fire();


    }



    /*
    首页搜索栏关键词
     */

    public static void getsearchKeyWords(String flag, BaseHttpCallback<words> callback){
        // Reads the search keywords into the words bean; the caller supplies the label.
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/default/searchKeyWords")
                .actionGet()
                .callback(callback, new TypeToken<words>() {
                }).fire();


    }


    /*
       提交版本号及设备信息，获取版本信息
        */

    public static void getVersion(String version,String apps, BaseHttpCallback<VersionInfo> callback){
        // Posts the version and apps strings together with device details read at call time:
        // Phone.getMac() as mac, Phone.getDeviceId() under the key idfa, and the SysUtils
        // manufacturer and model under fectory and model. These key names are the form keys sent,
        // so renaming them changes the request.
        Httper.getAyoRequest(UserInfo.sid())
                .flag("版本信息")
                .url("http://api.carfix.example/api.php?r=user/user/version")
                .actionPost()
                .param("version", version)
                .param("mac", Phone.getMac())
                .param("idfa", Phone.getDeviceId())
                .param("fectory", SysUtils.getManufacturerInfo())
                .param("model", SysUtils.getModelInfo())
                .param("apps", apps)
                .callback(callback, new TypeToken<VersionInfo>() {
                }).fire();


    }

}
