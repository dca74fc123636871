/*
 * Builds account requests against the user/ endpoints: registration, plain or with a third-party
 * identity attached, login, password reset and change, verification codes, and third-party login.
 * It uses the same Httper chain as WorkerAccount but takes the session from UserInfo.sid() instead
 * of currentUser().sid. Replies are parsed into RespRegist, RespLogin, CodeInfo, String or
 * Boolean, as each TypeToken states. The third-party methods always send wid and wsource as a
 * pair, and the binding variants add mobile and code on top.
 */
package car.more.worse.model.http.worker;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.model.bean.CodeInfo;
import car.more.worse.model.bean.account.RespLogin;
import car.more.worse.model.bean.account.RespRegist;
import car.more.worse.model.http.Httper;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;
import org.torbevo.lang.Phone;

/**
 * Static-only holder with no fields; nothing is cached between calls.
 */
public class WorkerAccountBreaker {

    /**
     * 注册
     */
    public static void regist(String flag, String mobile, String pwd, String code, String icon, String nickname, String jpushId, BaseHttpCallback<RespRegist> callback){
        // Besides the form fields, it sends the caller's jpushId and a deviceId read from
        // Phone.getDeviceId() at the moment of the call.
        String url = "http://api.carfix.example/api.php?r=user/user/Register";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("code", code)
                .queryString("pwd", pwd)
                .queryString("icon", icon)        // 图片URL
                .queryString("nickname", nickname)    //  昵称
                .queryString("jpushId", jpushId)
                .queryString("deviceId", Phone.getDeviceId())
                .callback(callback, new TypeToken<RespRegist>(){})
                .fire();
    }

    /**
     * 注册带绑定手机号
     */
    public static void registBand(String flag, String wid, String wsource, String mobile, String pwd, String code, String icon, String nickname, String jpushId, BaseHttpCallback<RespRegist> callback){
        // Hits the same Register endpoint as regist; the only difference in the request is the
        // added wid and wsource pair.
        String url = "http://api.carfix.example/api.php?r=user/user/Register";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("wid", wid)
                .queryString("wsource", wsource)
                .queryString("mobile", mobile)
                .queryString("code", code)
                .queryString("pwd", pwd)
                .queryString("icon", icon)        // 图片URL
                .queryString("nickname", nickname)    //  昵称
                .queryString("jpushId", jpushId)
                .queryString("deviceId", Phone.getDeviceId())
                .callback(callback, new TypeToken<RespRegist>(){})
                .fire();
    }

    /**
     * 登录
     */
    public static void login(String flag, String mobile, String pwd, BaseHttpCallback<RespLogin> callback){
        // Uses the user/ login path and parses the reply into RespLogin, whereas
        // WorkerAccount.login parses straight into UserInfo.
        String url = "http://api.carfix.example/api.php?r=user/user/login";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("pwd", pwd)
                .callback(callback, new TypeToken<RespLogin>(){})
                .fire();
    }


    /**
     * 忘记密码
     */
    public static void resetPwd(String flag, String mobile, String pwd, String code, BaseHttpCallback<Boolean> callback){
        // Sends the same parameters as WorkerAccount.resetPwd, but to the user/ ResetPwd path.
        String url = "http://api.carfix.example/api.php?r=user/user/ResetPwd";

        Httper.getAyoRequest(UserInfo.sid())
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
    public static void changePwd(String flag, String pwdOld, String pwdNew, String pwdRepeat, BaseHttpCallback<Boolean> callback){
        // UpdatePwd takes the old password, the new one and its repeat, with no mobile or code;
        // pwdRepeat is sent as given and is not compared with pwdNew here.
        String url = "http://api.carfix.example/api.php?r=user/user/UpdatePwd";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("pwdOld", pwdOld)
                .queryString("pwdNew", pwdNew)
                .queryString("pwdRepeat", pwdRepeat)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }


    /**
     * 获取验证码
     */
    public static void getVeryCode(String flag, String mobile, String type, BaseHttpCallback<String> callback){
        // Sends the same request as WorkerAccount.getVeryCode, but the reply is parsed as a plain
        // String rather than RespGetCode, so the two methods cannot share a callback type.
        String url = "http://api.carfix.example/api.php?r=site/mobileCode";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("f", Core.isBreaker() ? "0" : "1")
                .queryString("type", type)
                .callback(callback, new TypeToken<String>(){})
                .fire();
    }
    /**
     * 获取绑定验证码
     */
    public static void getBandVeryCode(String flag, String mobile, String wid, String wsource, String type, BaseHttpCallback<CodeInfo> callback){
        // Hits the same mobileCode endpoint with wid and wsource added, and parses the reply into
        // CodeInfo.
        String url = "http://api.carfix.example/api.php?r=site/mobileCode";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("mobile", mobile)
                .queryString("wid", wid)
                .queryString("wsource", wsource)
                .queryString("f", Core.isBreaker() ? "0" : "1")
                .queryString("type", type)
                .callback(callback, new TypeToken<CodeInfo>(){})
                .fire();
    }

    /**
     * 第三方登录
     */
    public static void ThirdLogin(String flag, String wid, String wsource, String access_token, BaseHttpCallback<RespLogin> callback){
        // Sends only the third-party identity (wid, wsource) and its access_token, with no phone
        // or password.
        String url = "http://api.carfix.example/api.php?r=user/user/ThirdLogin";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("wid", wid)
                .queryString("wsource", wsource)
                .queryString("access_token", access_token)
                .callback(callback, new TypeToken<RespLogin>(){})
                .fire();
    }

    /**
     * 第三方登录并绑定手机号
     */
    public static void ThirdBandLogin(String flag, String wid, String wsource, String access_token, String mobile, String code, BaseHttpCallback<RespLogin> callback){
        // Hits the same ThirdLogin endpoint as ThirdLogin, adding mobile and code to the identity
        // and token.
        String url = "http://api.carfix.example/api.php?r=user/user/ThirdLogin";

        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("wid", wid)
                .queryString("wsource", wsource)
                .queryString("access_token", access_token)
                .queryString("mobile", mobile)
                .queryString("code", code)
                .callback(callback, new TypeToken<RespLogin>(){})
                .fire();
    }


}
