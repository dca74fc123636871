/*
 * Wraps the server's question-and-answer, favourite, order, chat, wallet, bank-card and experience
 * endpoints as static calls that return nothing and report only through the callback. Every method
 * starts a request with Httper.getAyoRequest(UserInfo.sid()), gives it a flag label, picks the
 * route, adds query or form parameters, and fires it with a TypeToken so the response reaches the
 * caller's BaseHttpCallback as the declared bean type. Many methods branch on Core.isBreaker():
 * true selects the user-side route and false selects the skill-side route, so one call serves both
 * roles. No state is kept between calls.
 */
package car.more.worse.model.http.worker;

import car.more.worse.Config;
import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.model.bean.BankList;
import car.more.worse.model.bean.MyApply;
import car.more.worse.model.bean.MyWallet;
import com.torlavel.more.breaker.bean.QA;
import car.more.worse.model.bean.account.experienceInfo;
import car.more.worse.model.bean.chat.ChatList;
import car.more.worse.model.bean.qa.FriendInfo;
import car.more.worse.model.bean.qa.MyQaInfo;
import car.more.worse.model.bean.qa.OrderEvaluation;
import car.more.worse.model.bean.qa.RespQaList;
import car.more.worse.model.http.Httper;

import java.net.URLEncoder;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;

public class WorkerQaCore {


    /**
     * Fetches one question by id; Core.isBreaker() chooses the user or skill route. The anonymous
     * TypeToken subclass keeps the generic type at runtime, so the body is converted to a QA.
     */
    public static void getQaDetail(String id, BaseHttpCallback<QA> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag("问答详情")
                .url(Core.isBreaker() ? "http://api.carfix.example/api.php?r=user/AskAnswer/info"
                        : "http://api.carfix.example/api.php?r=skill/AskAnswer/info")
                .actionGet()
                .queryString("id", id)
                .callback(callback, new TypeToken<QA>() {
                }).fire();
    }


    /**
     * Pages the question list. page is sent as text, so page 2 becomes "2". t is read from
     * Config.qa.getQaListRefreshTime() at the moment of the call, so the same page can be sent
     * with a different t after that value changes.
     */
    public static void getQaList(int page, String id, BaseHttpCallback<RespQaList> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag("问答List")
                .url(Core.isBreaker() ? "http://api.carfix.example/api.php?r=user/AskAnswer/list"
                        : "http://api.carfix.example/api.php?r=skill/AskAnswer/list")
                .actionGet()
                .queryString("page", "" + page)
                .queryString("id", id)
                .queryString("t", Config.qa.getQaListRefreshTime())
                .callback(callback, new TypeToken<RespQaList>() {
                }).fire();
    }



    /**
     * Lists favourited questions. Both the route and the type value depend on Core.isBreaker(): a
     * breaker sends type "qa" to the user collect list, any other role sends "question" to the
     * skill collection route. The sid goes both into getAyoRequest and out as an explicit query
     * parameter, and the caller's flag labels the request.
     */
    public static void qaFavList(String flag, int page, BaseHttpCallback<List<QA>> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r="+(Core.isBreaker() ? "user/user/collectList" : "skill/skill/MyCollect"))
                .actionGet()
                .queryString("page", "" + page)
                .queryString("type", Core.isBreaker() ? "qa" : "question")
                .queryString("sid", UserInfo.sid())
                .callback(callback, new TypeToken<List<QA>>() {
                }).fire();
    }




    /**
     * Sends exactly the same request as qaFavList with the same parameters, but converts the body
     * to a list of QA.QaList instead of QA. Callers choose between the two by the item shape they
     * need.
     */
    public static void qaFavFixerList(String flag, int page, BaseHttpCallback<List<QA.QaList>> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://api.carfix.example/api.php?r="+ (Core.isBreaker() ? "user/user/collectList" : "skill/skill/MyCollect"))
                .actionGet()
                .queryString("page", "" + page)
                .queryString("type", Core.isBreaker() ? "qa" : "question")
                .queryString("sid", UserInfo.sid())
                .callback(callback, new TypeToken<List<QA.QaList>>() {
                }).fire();
    }





    /**
     * Posts jid as a UTF-8 URL-encoded form parameter, either to the breaker's consult list or to
     * the fixer's answer list. URLEncoder.encode declares a checked exception, which is why the
     * try is needed. If anything throws before fire(), for example a null jid making encode throw,
     * the stack trace is printed and no request is sent.
     */
    public static void getMyQaList(String jid, BaseHttpCallback<List<MyQaInfo>> callback) {
        try {
            Httper.getAyoRequest(UserInfo.sid())
                    .flag("my-问答List")
                    .url(Core.isBreaker() ? "http://api.carfix.example/api.php?r=user/user/MyConsult"
                            : "http://api.carfix.example/api.php?r=skill/skill/MyAnswer")
                    .actionPost()
                    .param("jid", URLEncoder.encode(jid, "utf-8"))
                    .callback(callback, new TypeToken<List<MyQaInfo>>() {
                    }).fire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Always calls the user-side route, whatever Core.isBreaker() returns. getHistoricalBreakers
     * calls the skill-side route, and both convert to a FriendInfo list.
     */
    public static void getHistoricalFixers(BaseHttpCallback<List<FriendInfo>> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag("fixer List")
                .url("http://api.carfix.example/api.php?r=user/user/MyConsultSkill")
                .actionGet()
                .callback(callback, new TypeToken<List<FriendInfo>>() {
                }).fire();
    }



    /**
     * Skill-side counterpart of getHistoricalFixers. It carries the same flag text, so the two
     * requests share one label.
     */
    public static void getHistoricalBreakers(BaseHttpCallback<List<FriendInfo>> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag("fixer List")
                .url("http://api.carfix.example/api.php?r=skill/skill/MyCustomer")
                .actionGet()
                .callback(callback, new TypeToken<List<FriendInfo>>() {
                }).fire();
    }



    /**
     * Looks up the evaluation of one order by orderNum, with the route chosen by Core.isBreaker().
     */
    public static void getOrderEvaluation(String orderNum, BaseHttpCallback<OrderEvaluation> callback){
        Httper.getAyoRequest(UserInfo.sid())
                .flag("用户订单 评价详情")
                .url(Core.isBreaker() ? "http://api.carfix.example/api.php?r=user/order/OrderEvaluation"
                        :"http://api.carfix.example/api.php?r=skill/order/OrderEvaluation")
                .actionGet()
                .queryString("orderNum", orderNum)
                .callback(callback, new TypeToken<OrderEvaluation>() {
                }).fire();
    }




    /**
     * Adds one question id to favourites and converts the server's answer to a Boolean. Unlike
     * markUnFav, it sends no type parameter.
     */
    public static void markFav(String flag, String caseId, BaseHttpCallback<Boolean> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(Core.isBreaker() ? "http://api.carfix.example/api.php?r=user/AskAnswer/AskCollect"
                        : "http://api.carfix.example/api.php?r=skill/AskAnswer/AskCollect")
                .actionGet()
                .queryString("id", caseId)
                .callback(callback, new TypeToken<Boolean>() {
                }).fire();
    }


    /**
     * Cancels favourites on the role-specific cancel route with type fixed to "qa". caseIds is
     * passed on unchanged, so the caller must join any multiple ids beforehand.
     */
    public static void markUnFav(String flag, String caseIds, BaseHttpCallback<Boolean> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(Core.isBreaker() ? "http://api.carfix.example/api.php?r=user/user/cancelCollect"
                        : "http://api.carfix.example/api.php?r=skill/skill/cancelCollect")
                .actionGet()
                .queryString("type", "qa")
                .queryString("id", caseIds)
                .callback(callback, new TypeToken<Boolean>() {
                }).fire();
    }


    /**
     * Loads the chat messages of one order by order_num, always from the user-side route.
     */
    public static void getUserMsgList(String order_num, BaseHttpCallback<ChatList> callback) {
        Httper.getAyoRequest(UserInfo.sid())
                .flag("订单聊天内容")
                .url("http://api.carfix.example/api.php?r=user/order/msgList")
                .actionGet()
                .queryString("order_num", order_num)
                .callback(callback, new TypeToken<ChatList>() {
                }).fire();
    }


    /*
   我的钱包
    */
    public static void getyWallet(int page,BaseHttpCallback<MyWallet> callback) {
        // Fetches one page of wallet data from the skill-side route only. page is sent as a
        // decimal string.
        Httper.getAyoRequest(UserInfo.sid())
                .flag("我的钱包")
                .url("http://api.carfix.example/api.php?r=skill/wallet/myWallet")
                .actionGet()
                .queryString("page", ""+page)
                .callback(callback, new TypeToken<MyWallet>() {
                }).fire();
    }





    /*
      我的银行卡
       */
    public static void getBanklist(BaseHttpCallback<List<BankList>> callback) {
        // Returns the bank cards as a list of BankList beans. Only the session id is sent.
        Httper.getAyoRequest(UserInfo.sid())
                .flag("我的银行卡")
                .url("http://api.carfix.example/api.php?r=skill/skill/bankList")
                .actionGet()
                .callback(callback, new TypeToken<List<BankList>>() {
                }).fire();
    }


    /*
    提现记录
     */
    public static void getApplyList(int page,BaseHttpCallback<List<MyApply>> callback) {
        // Pages the skill-side apply list and converts each item to MyApply. There is no role
        // branch.
        Httper.getAyoRequest(UserInfo.sid())
                .flag("提现记录")
                .url("http://api.carfix.example/api.php?r=skill/wallet/applyList")
                .actionGet()
                .queryString("page", ""+page)
                .callback(callback, new TypeToken<List<MyApply>>() {
                }).fire();
    }




    /*
    我的经验
     */
    public static void getGraded(BaseHttpCallback<experienceInfo> callback) {
        // Reads experience data into experienceInfo. The request has no parameters beyond the
        // session.
        Httper.getAyoRequest(UserInfo.sid())
                .flag("我的经验")
                .url("http://api.carfix.example/api.php?r=skill/skill/experience")
                .actionGet()
                .callback(callback, new TypeToken<experienceInfo>() {
                }).fire();
    }




    /**
     * Searches questions on the same role-dependent list route as getQaList. It adds keyword and
     * omits t, and results come back in the same RespQaList shape, so list and search screens can
     * share one handler.
     */
    public static void getQaSoSoList(int page ,String id,String key,BaseHttpCallback<RespQaList> callback){
        Httper.getAyoRequest(UserInfo.sid())
                .flag("问答搜素List")
                .url(Core.isBreaker() ? "http://api.carfix.example/api.php?r=user/AskAnswer/list"
                        : "http://api.carfix.example/api.php?r=skill/AskAnswer/list")
                .actionGet()
                .queryString("page", "" + page)
                .queryString("id",id)
                .queryString("keyword",key)
                .callback(callback, new TypeToken<RespQaList>() {
                }).fire();
    }
}
