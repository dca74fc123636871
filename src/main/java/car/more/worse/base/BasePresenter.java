/*
 * Presenter base that keeps the creating Activity for its whole life but holds the view only
 * between attachView and detachView. view() returns null before attach and after detach.
 */
package car.more.worse.base;

import android.app.Activity;

import org.torbevo.core.app.AyoView;

public abstract class BasePresenter<T extends AyoView> {

    private T mView;
    private Activity mActivity;

    public Activity activity(){
        return mActivity;
    }

    public T view() {
        return mView;
    }

    /**
     * @param activity 创建Presenter的Activity
     */
    public BasePresenter(Activity activity){
        this.mActivity = activity;
    }

    public void attachView(T view) {
        mView = view;
    }


    public void detachView() {
        mView = null;
    }
}
