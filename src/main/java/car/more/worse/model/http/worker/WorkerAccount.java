/*
 * Builds and fires one HTTP request per worker account action: two-step registration, login,
 * password reset and change, bank cards, verification codes, feedback, order rating and
 * complaints, check-in, status refresh, cash withdrawal and profile fetch. Every method runs the
 * same chain on the Httper builder. It creates a request carrying the current session id, tags it
 * with the caller's flag, sets a fixed endpoint, and chooses GET query parameters or POST params.
 * It then registers the callback with a TypeToken naming the reply type and calls fire(). Nothing
 * is returned, so results reach the caller only through the callback, and Core.isBreaker() picks
 * between user/ and skill/ endpoints where two exist.
 */
package car.more.worse.model.http.worker;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.model.bean.BankList;
import car.more.worse.model.bean.IntPoints;
import car.more.worse.model.bean.RespGetCode;
import car.more.worse.model.bean.account.RespSign;
import car.more.worse.model.http.Httper;

import cn.jpush.android.api.JPushInterface;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;

/**
 * Static-only holder with no fields, so each call depends only on its arguments and on what
 * UserInfo, Core and Httper provide at that moment.
 */
public class WorkerAccount {

    /**
     * 师傅注册
     */
    public static void regist(String flag, String mobile, String name, String pwd, String code, String email, String store, String storePhone,
                              BaseHttpCallback<Boolean> callback){
        // Step one of registration sends every field, including the password, as a GET query
        // parameter, and the reply is parsed into a plain Boolean.
        String url = "http://api.carfix.example/api.php?r=skill/skill/applyaccount";

        // The session id is read off the object UserInfo.currentUser() returns, so that call must
        // give a non-null user even before anyone has logged in; the other worker classes use
        // UserInfo.sid() instead.
        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("name", name)
                .queryString("pwd", pwd)
                .queryString("code", code)
                .queryString("email", email)
                .queryString("store", store)
                .queryString("storePhone", storePhone)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }

    /**
     * Step two of registration keyed only by mobile: url1 goes out as cardUrl and url2 as
     * skillUrl, so swapping the two arguments swaps the uploads without any error here.
     */
    public static void regist2(String flag, String mobile, String url1, String url2, BaseHttpCallback<Boolean> callback){
        String url = "http://api.carfix.example/api.php?r=skill/skill/AddData";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("cardUrl", url1)
                .queryString("skillUrl", url2)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }

    /**
     * 登录
     */
    public static void login(String flag, String mobile, String pwd, BaseHttpCallback<UserInfo> callback){
        // Unlike WorkerAccountBreaker.login, the reply is parsed directly into a UserInfo rather
        // than a RespLogin wrapper.
        String url = "http://api.carfix.example/api.php?r=skill/skill/login";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("pwd", pwd)
                .callback(callback, new TypeToken<UserInfo>(){})
                .fire();
    }

    /**
     * 忘记密码
     */
    public static void resetPwd(String flag, String mobile, String pwd, String code, BaseHttpCallback<Boolean> callback){
        // The new password goes out under the name pwdNew together with a verification code, the
        // kind of code getVeryCode requests.
        String url = "http://api.carfix.example/api.php?r=skill/skill/ResetPwd";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("pwdNew", pwd)
                .queryString("code", code)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }

    /**
     * 修改密码
     */
    public static void changePwd(String flag, String mobile, String pwdNew, String code, BaseHttpCallback<Boolean> callback){
        // Uses the same ResetPwd endpoint and the same three parameters as resetPwd, only in a
        // different order, so it needs mobile and a code rather than the old password.
        String url = "http://api.carfix.example/api.php?r=skill/skill/ResetPwd";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("code", code)
                .queryString("pwdNew", pwdNew)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }

    /**
     * 添加银行卡
     */
    public static void changeBANKCARHANDLE(String flag, String name, String phone, String code, String kName, String kBH, String kBH2, BaseHttpCallback<BankList> callback){
        // The type parameter is fixed to "add", and the card number is sent twice, kBH as bankNum
        // and kBH2 as bankNumRepeat, without any comparison of the two here; the reply is parsed
        // into BankList.
        String url = "http://api.carfix.example/api.php?r=skill/skill/BankCardHandle";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("type", "add")
                .queryString("name", name)
                .queryString("mobile", phone)
                .queryString("code", code)
                .queryString("name", name)
                .queryString("bankName", kName)
                .queryString("bankNum", kBH)
                .queryString("bankNumRepeat", kBH2)
                .callback(callback, new TypeToken<BankList>(){})
                .fire();
    }

    /**
     * 获取验证码
     */
    public static void getVeryCode(String flag, String mobile, String type, BaseHttpCallback<RespGetCode> callback){
        // One endpoint serves both sides: f is "0" when Core.isBreaker() is true and "1"
        // otherwise, while type is passed through untouched.
        String url = "http://api.carfix.example/api.php?r=site/mobileCode";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("f", Core.isBreaker() ? "0" : "1")
                .queryString("type", type)
                .callback(callback, new TypeToken<RespGetCode>(){})
                .fire();
    }


    /**
     * 反馈意见
     */
    public static void feedback(String flag, String phone, String content, String age, String sex, BaseHttpCallback<Boolean> callback){
        // Chooses the user/ feedback path when Core.isBreaker() is true and the skill/ path
        // otherwise.
        String url = Core.isBreaker() ?
                "http://api.carfix.example/api.php?r=user/user/feedback"
                : "http://api.carfix.example/api.php?r=skill/skill/feedback";

        // Unlike most methods here it calls actionPost and adds the four fields with param(...)
        // instead of queryString(...).
        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionPost()
                .param("phone", phone)
                .param("content", content)
                .param("age", age)
                .param("sex", sex)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }
    /**
     * 评价订单
     *
     * @param orderNum          订单号
     * @param questionStatus    疑问状态
     * @param feel              心情
     * @param attitude          维修态度
     * @param specialty         维修水平
     * @param resolve           是否解决
     */
    public static void AddEvaluateOrder(String flag, String orderNum, String questionStatus,
                                        String feel, String attitude,
                                        String specialty, String resolve,
                                        BaseHttpCallback<IntPoints> callback){
        // Always targets the user/order path regardless of Core.isBreaker(); the six rating values
        // are sent as the strings given, and the reply is parsed into IntPoints.
        String url = "http://api.carfix.example/api.php?r=user/order/EvaluateOrder";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("orderNum", orderNum)
                .queryString("questionStatus", questionStatus)
                .queryString("feel", feel)
                .queryString("attitude", attitude)
                .queryString("specialty", specialty)
                .queryString("resolve", resolve)
                .callback(callback, new TypeToken<IntPoints>(){})
                .fire();
    }

    /**
     * 添加投诉
     *
     * @param orderNum          订单号
     * @param complainOption    投诉选项 id
     * @param complainMeta      填写内容
     */
    public static void AddComplaint(String flag, String orderNum, String complainOption,
                                    String complainMeta,
                                    BaseHttpCallback<IntPoints> callback){
        // Shares the order-feedback shape of AddEvaluateOrder, but questionStatus is fixed to "3"
        // instead of coming from the caller, and the selected option id and free text travel with
        // it.
        String url = "http://api.carfix.example/api.php?r=user/order/ComplainOrder";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("orderNum", orderNum)
                .queryString("questionStatus", "3")
                .queryString("complainOption", complainOption)
                .queryString("complainMeta", complainMeta)
                .callback(callback, new TypeToken<IntPoints>(){})
                .fire();
    }

    /**
     * 签到
     */
    public static void sign(String flag, BaseHttpCallback<RespSign> callback) {
        // Carries no parameters beyond the session; the path follows Core.isBreaker(), and the
        // reply type RespSign is the same one refreshStatus uses.
        String url = Core.isBreaker() ?
                "http://api.carfix.example/api.php?r=user/user/signIn"
                : "http://api.carfix.example/api.php?r=skill/skill/SignIn";
        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .callback(callback, new TypeToken<RespSign>() {})
                .fire();
    }

    /**
     * 刷新状态
     */
    public static void refreshStatus(String flag, BaseHttpCallback<RespSign> callback){
        // Always uses the user/ status path, whichever side is running.
        String url = "http://api.carfix.example/api.php?r=user/user/status";

        // The JPush registration id is looked up for Core.app at call time and sent as rid, so
        // Core.app must already be set.
        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("rid", JPushInterface.getRegistrationID(Core.app))
                .callback(callback, new TypeToken<RespSign>() {})
                .fire();
    }


    /**
     * 申请提现
     */
    public static void addApplyCash(String flag, String bank_id, String money, BaseHttpCallback<Boolean> callback){
        // bank_id and money are forwarded as strings with no formatting or range check here; for
        // example, money "100.00" is sent exactly as typed.
        String url = "http://api.carfix.example/api.php?r=skill/wallet/applyCash";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("bank_id", bank_id)
                .queryString("money", money)
                .callback(callback, new TypeToken<Boolean>() {})
                .fire();
    }

    /**
     * 投诉解释
     */
    public static void AddReplyComplain(String flag, String orderNum, String explain, BaseHttpCallback<Boolean> callback){
        // Posts orderNum and explain with param(...) under the skill/order path, in the same POST
        // style as feedback.
        String url ="http://api.carfix.example/api.php?r=skill/order/ReplyComplain";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionPost()
                .param("orderNum", orderNum)
                .param("explain", explain)
                .callback(callback, new TypeToken<Boolean>() {})
                .fire();
    }

    /**
     * Sends no parameters beyond the session and parses the reply into BankList, the same type the
     * card-adding call returns.
     */
    public static void changeWallet(String flag, BaseHttpCallback<BankList> callback) {
        String url = "http://api.carfix.example/api.php?r=skill/skill/resetBank";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .callback(callback, new TypeToken<BankList>(){})
                .fire();
    }


    /**
     * 获取师傅个人信息
     */
    public static void loginSkillInfo(String flag, BaseHttpCallback<UserInfo> callback) {
        // Identifies the worker only through the session id in the request and parses the reply
        // into UserInfo, just as login does.
        String url = "http://api.carfix.example/api.php?r=skill/skill/SkillInfo";

        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url(url)
                .actionGet()
                .callback(callback, new TypeToken<UserInfo>(){})
                .fire();
    }

}
