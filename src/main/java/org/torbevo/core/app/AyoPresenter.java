/*
 * Generic in the view type, so each presenter gets its own view interface without casts.
 */
package org.torbevo.core.app;

/**
 * Description:
 * MVP中的Presenter，界面创建时attachView，销毁时detachView
 */
public interface AyoPresenter<V extends AyoView> {

    void attachView(V view);

    void detachView();
}
