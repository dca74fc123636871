/*
 * Pairs registration and third-party account binding actions with view callbacks for status text,
 * phone-code requests and submit results.
 */
package car.more.worse.contract;

import org.torbevo.core.app.AyoPresenter;
import org.torbevo.core.app.AyoView;

/**
 * MVP: 注册和第三方帐号绑定
 */
public interface RegistContract {

    interface Presenter extends AyoPresenter<View> {
        /**
         * All registration inputs arrive as raw strings, including the repeated password, security
         * question and answer, phone code and invite code.
         */
        void doSubmit(String account, String password, String repeatPassword, String forgetQuestion, String forgetAnswer, String phoneCode,  String inviteCode, String phone, String nickName);
        void doGetCode(String phone);
        /**
         * This overload passes a verifyCode and a ruid along with the phone.
         */
        void doGetCode(String phone, String verifyCode, String ruid);
        void doBandSubmit(String id, String pwd, String name, String platform, String token);
        /**
         * This binding overload adds code, phone, birthday, sex, nickname and avatar to the id,
         * pwd, name, platform and token of the shorter one.
         */
        void doBandSubmit(String id, String pwd, String name, String platform, String token, String code, String phone, String birthday, String sex, String nickName, String avatar);
    }

    interface View extends AyoView {

        void viewNickPwd();
        void clickGetCode();//点击获取验证码

        /**
         * 刷新状态
         * @param statusMsg
         */
        void refreshStatus(String statusMsg);//显示更新状态

        void onChangeFail(String msg);//返回失败
        void onChangeOk();//返回OK

        void onGetCodeFail(String msg);
        void onGetCodeOk();

    }

}
