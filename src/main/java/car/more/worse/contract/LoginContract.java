/*
 * Pairs login presenter actions (register, forgotten password, username login and third-party
 * login) with view callbacks that show account names, status text, and login success or failure.
 */
package car.more.worse.contract;

import org.torbevo.core.app.AyoPresenter;
import org.torbevo.core.app.AyoView;

/**
 * MVP
 */
public interface LoginContract {

    interface Presenter extends AyoPresenter<View> {
        /**
         * Fields declared in an interface are implicitly static and final, so these platform codes
         * are constants; clickSocialLogin takes one of them.
         */
        public final int PLATFORM_QQ = 1;
        public final int PLATFORM_WB = 2;
        public final int PLATFORM_WX = 3;

        void clickRegist();//点击注册
        void clickForget();//点击忘记密码
        void doLogin(String username, String password);//点击登录，执行登录
        void clickSocialLogin(int platform);//点击第三方登录，可以是QQ，可以是微信，可以是微博
    }

    interface View extends AyoView {
        void refreshAccountInfo(String weiboName, String qqName);//加载帐号信息
        void refreshLoginStatus(String status);//显示登录状态
        void onLoginFail(String msg);//返回失败
        void onLoginOk();//返回OK，登录成功
    }

}
