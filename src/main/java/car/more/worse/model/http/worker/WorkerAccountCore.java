/*
 * Sends profile, notice and account-info requests through the shared Httper chain, each using the
 * session from UserInfo.sid(). Both profile updates read icon, nickname, sex and age from
 * UserInfo.currentUser() when they are called, so callers must write changes into that object
 * first. They then report success only as a Boolean through the callback.
 */
package car.more.worse.model.http.worker;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.model.bean.SystemList;
import car.more.worse.model.bean.SystemNotify;
import car.more.worse.model.bean.account.RespLogin;
import car.more.worse.model.http.Httper;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;

public class WorkerAccountCore {


    /**
     * 更新用户信息
     */
    public static void updateUserInfo(BaseHttpCallback<Boolean> callback){
        // The four fields are taken from the current user at call time, so this object must be
        // non-null and already edited; the flag is fixed here rather than supplied by the caller.
        UserInfo u = UserInfo.currentUser();
        String url = "http://api.carfix.example/api.php?r=user/user/ChangeInfo";

        Httper.getAyoRequest(UserInfo.sid())
                .flag("修改资料")
                .url(url)
                .actionGet()
                .queryString("icon", u.icon)
                .queryString("nickname", u.nickname)
                .queryString("sex", u.sex)
                .queryString("age", u.age)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }
    /**
     * Sends the same four current-user fields as updateUserInfo, but to the skill/ ChangeInfo
     * path.
     */
    public static void updateUserInfo_Fixer(BaseHttpCallback<Boolean> callback){
        UserInfo u = UserInfo.currentUser();
        String url = "http://api.carfix.example/api.php?r=skill/skill/ChangeInfo";

        Httper.getAyoRequest(UserInfo.sid())
                .flag("修改资料")
                .url(url)
                .actionGet()
                .queryString("icon", u.icon)
                .queryString("nickname", u.nickname)
                .queryString("sex", u.sex)
                .queryString("age", u.age)
                .callback(callback, new TypeToken<Boolean>(){})
                .fire();
    }


    /**
     * 获取系统通知
     */
    public static void getSystemNotify(String flag, BaseHttpCallback<List<SystemNotify>> callback){
        // The notice type comes from the app's package name rather than Core.isBreaker(): "2" when
        // the name contains "fixer", for example a package ending in ".fixer", and "1" otherwise.
        String packageName = Core.app.getPackageName();

        String url = "http://api.carfix.example/api.php?r=site/MessageList";
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("type", packageName.contains("fixer") ? "2" : "1")
                .callback(callback, new TypeToken<List<SystemNotify>>(){})
                .fire();
    }


    /**
     * Sends no parameters beyond the session and parses the combined reply into SystemList.
     */
    public static void getSystemAndHdNotify(String flag, BaseHttpCallback<SystemList> callback){
        String url = "http://api.carfix.example/api.php?r=site/userMsgList";
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .callback(callback, new TypeToken<SystemList>(){})
                .fire();
    }


    /**
     * Parses the reply into RespLogin, the same type WorkerAccountBreaker.login returns.
     */
    public static void getUserInfo(String flag, BaseHttpCallback<RespLogin> callback){
        String url = "http://api.carfix.example/api.php?r=user/user/userInfo";
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .callback(callback, new TypeToken<RespLogin>(){})
                .fire();
    }

}
