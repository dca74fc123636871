/*
 * Pairs a presenter that submits the old, new and repeated password with view callbacks for status
 * text, failure with a message, and success.
 */
package car.more.worse.contract;

import org.torbevo.core.app.AyoPresenter;
import org.torbevo.core.app.AyoView;

/**
 * MVP
 */
public interface ChangePasswordContract {

    interface Presenter extends AyoPresenter<View> {
        void doSubmit(String oldPassword, String newPassword, String repeatPassword);
    }

    interface View extends AyoView {

        /**
         * 刷新状态
         * @param statusMsg
         */
        void refreshStatus(String statusMsg);

        void onChangeFail(String msg);

        void onChangeOk();

    }

}
