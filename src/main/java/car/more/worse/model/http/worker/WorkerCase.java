/*
 * Handles repair cases: hot keywords, list and search, favourites list, detail, like or dislike,
 * and adding or removing favourites. Most methods pick the user/ or skill/ path from
 * Core.isBreaker() and otherwise send the same parameters on both sides. Case ids flow from the
 * list replies into the detail and marking calls. Every request carries the session from
 * UserInfo.sid() and parses its reply into the TypeToken type.
 */
package car.more.worse.model.http.worker;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.model.bean.CaseDetail;
import car.more.worse.model.bean.CaseItem;
import car.more.worse.model.bean.RespCaseHotWords;
import car.more.worse.model.http.Httper;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;

/**
 * Static-only holder without fields; consistency between list and detail calls rests entirely on
 * the case ids callers pass along.
 */
public class WorkerCase {

    /**
     * 获取案例输入关键字
     */
    public static void getCaseKeywords(String flag, BaseHttpCallback<RespCaseHotWords> callback) {
        // Keyword lookup always sends type "2" and parses the reply into RespCaseHotWords.
        String url = "http://api.carfix.example/api.php?r=site/tags";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("type", "2")
                .callback(callback, new TypeToken<RespCaseHotWords>(){})
                .fire();
    }

    public static void getCaseList(String flag, String pserid, String keyWords, String page, BaseHttpCallback<List<CaseItem>> callback){
        // Page number and keywords arrive as strings and are sent unchanged; only the path depends
        // on Core.isBreaker().
        String url = Core.isBreaker() ?
                "http://api.carfix.example/api.php?r=user/case/List"
                : "http://api.carfix.example/api.php?r=skill/case/List";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("pserid", pserid)
                .queryString("keyWords", keyWords)
                .queryString("page", page)
                .callback(callback, new TypeToken<List<CaseItem>>(){})
                .fire();
    }

    public static void caseFavList(String flag, int page, BaseHttpCallback<List<CaseItem>> callback) {
        // The path is built by appending one of two routes, user/user/collectList or
        // skill/skill/MyCollect, to the shared prefix.
        String url = "http://api.carfix.example/api.php?r="
                + (Core.isBreaker() ? "user/user/collectList" : "skill/skill/MyCollect");

        // The page is converted with "" + page, so 2 becomes "2"; type is fixed to "case", and the
        // session id is also repeated as an explicit sid query parameter.
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("page", "" + page)
                .queryString("type", "case")
                .queryString("sid", UserInfo.sid())
                .callback(callback, new TypeToken<List<CaseItem>>(){})
                .fire();
    }

    /**
     * 获取案例详情
     */
    public static void getCaseDetail(String flag, String caseId, BaseHttpCallback<CaseDetail> callback) {
        // The path follows Core.isBreaker(), and caseId is the only parameter.
        String url = Core.isBreaker() ?
                "http://api.carfix.example/api.php?r=user/Case/CaseInfo"
                : "http://api.carfix.example/api.php?r=skill/Case/CaseInfo";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("caseId", caseId)
                .callback(callback, new TypeToken<CaseDetail>(){})
                .fire();
    }

    public static void markLike(String flag, String caseId, boolean like, BaseHttpCallback<Boolean> callback) {
        // A single endpoint records both votes: true sends type "like" and false sends "bad".
        String url = Core.isBreaker() ?
                "http://api.carfix.example/api.php?r=user/Case/CaseHandle"
                : "http://api.carfix.example/api.php?r=skill/Case/CaseHandle";
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("caseId", caseId)
                .queryString("type", like ? "like" : "bad")
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }

    public static void markFav(String flag, String caseId, BaseHttpCallback<Boolean> callback) {
        // Adds one case, given by caseId, to favourites on the path chosen by Core.isBreaker().
        String url = Core.isBreaker() ?
                "http://api.carfix.example/api.php?r=user/Case/CaseCollect"
                : "http://api.carfix.example/api.php?r=skill/Case/CaseCollect";
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("caseId", caseId)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }

    public static void markUnFav(String flag, String caseIds, BaseHttpCallback<Boolean> callback) {
        // Takes caseIds as one ready-made string and sends it as-is, so any joining of several ids
        // must happen before this call.
        String url = Core.isBreaker() ?
                "http://api.carfix.example/api.php?r=user/Case/CaseCollectCancel"
                : "http://api.carfix.example/api.php?r=skill/Case/CaseCollectCancel";
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("caseIds", caseIds)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }
}
