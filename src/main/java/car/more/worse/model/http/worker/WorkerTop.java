/*
 * Wraps the article endpoints: typed lists, keyword search, favourites, like and dislike marks,
 * the Dg list and its details, and share completion. Each method starts a request through
 * Httper.getAyoRequest with the session id, labels it with the caller's flag, sets the route and
 * query parameters, and fires it with a TypeToken so the callback receives the converted bean.
 * Some routes appear twice with different TypeTokens, such as the article list as TopList or
 * Advert, so callers can read one response in either shape. Only topFavList branches on
 * Core.isBreaker(); all other methods use user-side routes.
 */
package car.more.worse.model.http.worker;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.model.bean.IntPoints;
import car.more.worse.model.bean.top.Advert;
import car.more.worse.model.bean.top.Top;
import car.more.worse.model.bean.top.TopDetail;
import car.more.worse.model.bean.top.TopList;
import car.more.worse.model.http.Httper;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;
import org.torbevo.lang.Strings;

public class WorkerTop {


    /**
     * Pages the article list by type, sending lastId as id next to page. For example, type 3, page
     * 2 and lastId "88" give page=2, type=3 and id=88.
     */
    public static void topList(String flag, int type, int page, String lastId, BaseHttpCallback<TopList> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/artList")
                .actionGet()
                .queryString("page", "" + page)
                .queryString("type", "" + type)
                .queryString("id", lastId)
                .callback(callback, new TypeToken<TopList>() {
                }).fire();
    }
    /**
     * Sends the same request as the five-argument topList but converts the body to Advert instead
     * of TopList.
     */
    public static void topListAd(String flag, int type, int page,String lastId, BaseHttpCallback<Advert> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/artList")
                .actionGet()
                .queryString("page", "" + page)
                .queryString("type", "" + type)
                .queryString("id", lastId)
                .callback(callback, new TypeToken<Advert>() {
                }).fire();
    }


    /**
     * Overload for keyword search with no type filter; the search route answers with a plain list
     * of Top.
     */
    public static void topList(String flag,int page, String keyword, BaseHttpCallback<List<Top>> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/search")
                .actionGet()
                .queryString("page", "" + page)
                .queryString("keyword", keyword)
                .callback(callback, new TypeToken<List<Top>>() {
                }).fire();
    }

    /**
     * Search that sends type as well as keyword, with the same list conversion as the untyped
     * search.
     */
    public static void topListType(String flag, int type, int page, String keyword, BaseHttpCallback<List<Top>> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/search")
                .actionGet()
                .queryString("page", "" + page)
                .queryString("type", "" + type)
                .queryString("keyword", keyword)
                .callback(callback, new TypeToken<List<Top>>() {
                }).fire();
    }

    /**
     * Reuses the role-dependent collection route of the question favourites, with type fixed to
     * "art" and sid repeated as a query parameter.
     */
    public static void topFavList(String flag, int page, BaseHttpCallback<List<Top>> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r="+(Core.isBreaker() ? "user/user/collectList" : "skill/skill/MyCollect"))
                .actionGet()
                .queryString("page", "" + page)
                .queryString("type", "art")
                .queryString("sid", UserInfo.sid())
                .callback(callback, new TypeToken<List<Top>>() {
                }).fire();
    }

    /**
     * Loads one article's detail by id into TopDetail.
     */
    public static void getArticleDetail(String flag, String id, BaseHttpCallback<TopDetail> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/info")
                .actionGet()
                .queryString("id", id)
                .callback(callback, new TypeToken<TopDetail>() {
                }).fire();
    }
    /**
     * Like and dislike share one route and differ only in type: "like" here and "bad" in
     * markDislike.
     */
    public static void markLike(String flag, String likeId, BaseHttpCallback<Boolean> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/ArticleHandle")
                .actionGet()
                .queryString("id", likeId)
                .queryString("type", "like")
                .callback(callback, new TypeToken<Boolean>() {
                }).fire();
    }


    /**
     * Sends type "bad" on the shared handle route; the answer converts to a Boolean like
     * markLike's.
     */
    public static void markDislike(String flag, String likeId, BaseHttpCallback<Boolean> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/ArticleHandle")
                .actionGet()
                .queryString("id", likeId)
                .queryString("type", "bad")
                .callback(callback, new TypeToken<Boolean>() {
                }).fire();
    }


    /**
     * Favourites one article by id. The cancel route takes the parameter ids instead.
     */
    public static void markFav(String flag, String id, BaseHttpCallback<Boolean> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/ArticleCollect")
                .actionGet()
                .queryString("id", id)
                .callback(callback, new TypeToken<Boolean>() {
                }).fire();
    }


    // id用逗号隔开
    public static void markUnFav(String flag, String ids, BaseHttpCallback<Boolean> callback) {
        // ids is passed on unchanged, so the caller must join the ids into one string first.
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/ArticleCollectCancel")
                .actionGet()
                .queryString("ids", ids)
                .callback(callback, new TypeToken<Boolean>() {
                }).fire();
    }

    /**
     * Joins the array with commas through Strings.fromArray before sending, so {"4","9"} goes out
     * as ids=4,9, the same string the other overload expects.
     */
    public static void markUnFav(String flag, String[] ids, BaseHttpCallback<Boolean> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/ArticleCollectCancel")
                .actionGet()
                .queryString("ids", Strings.fromArray(ids, ",", true))
                .callback(callback, new TypeToken<Boolean>() {
                }).fire();
    }



    /**
     * Pages the Dg list as TopList. Unlike the article list, it sends only page.
     */
    public static void Dg_newsList(String flag, int page, BaseHttpCallback<TopList> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/DgList")
                .actionGet()
                .queryString("page", "" + page)
                .callback(callback, new TypeToken<TopList>() {
                }).fire();
    }


    /**
     * Same paged Dg request as Dg_newsList, converted to Advert.
     */
    public static void Dg_newsListAd(String flag, int page, BaseHttpCallback<Advert> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/DgList")
                .actionGet()
                .queryString("page", "" + page)
                .callback(callback, new TypeToken<Advert>() {
                }).fire();
    }


    /**
     * Dg list request with no page parameter at all, converted to Advert.
     */
    public static void Dg_Advert(String flag, BaseHttpCallback<Advert> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/DgList")
                .actionGet()
                .callback(callback, new TypeToken<Advert>() {
                }).fire();
    }
    /**
     * Loads one Dg article by id, into the same TopDetail type that getArticleDetail uses.
     */
    public static void getArticleDaoGouDetail(String flag,String id, BaseHttpCallback<TopDetail> callback){
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/article/DgArtInfo")
                .actionGet()
                .queryString("id", id)
                .callback(callback, new TypeToken<TopDetail>() {
                }).fire();
    }


    //分享
    public static void getShareComplate(String flag,String id, String type,BaseHttpCallback<IntPoints> callback){
        // Reports a completed share for the given id and type and converts the response to
        // IntPoints.
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r=user/user/shareComplate")
                .actionGet()
                .queryString("id", id)
                .queryString("type", type)
                .callback(callback, new TypeToken<IntPoints>() {
                })
                .fire();
    }

}
