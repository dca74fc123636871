/*
 * Pairs presenter actions for requesting a phone code and resetting the password with view
 * callbacks. The view gets status text, a click hook for getting the code, and separate success
 * and failure results for both the code request and the reset.
 */
package car.more.worse.contract;

import org.torbevo.core.app.AyoPresenter;
import org.torbevo.core.app.AyoView;

/**
 * MVP
 */
public interface ForgetPasswordContract {

    interface Presenter extends AyoPresenter<View> {
        void doGetCode(String phone);
        void doSubmit(String phone, String phoneCode, String password);
    }

    interface View extends AyoView {

        void clickGetCode();//点击获取验证码

        /**
         * 刷新状态
         * @param statusMsg
         */
        void refreshStatus(String statusMsg);//显示更新状态

        void onChangeFail(String msg);//返回失败
        void onChangeOk();//返回OK，设置密码成功

        void onGetCodeFail(String msg);
        void onGetCodeOk();

    }

}
