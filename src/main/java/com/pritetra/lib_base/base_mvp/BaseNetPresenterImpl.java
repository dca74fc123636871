/*
 * Presenter base that links a BaseNetView with the model returned by the subclass's getNetModel.
 * It acts as its own OnNetLoadedListener. Incoming responses go to the model through receiveData,
 * and the model's success or error callbacks arrive in onSuccess or onError, which pass them
 * straight to the view.
 */
package com.pritetra.lib_base.base_mvp;

import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.vdolrm.lrmutils.LogUtils.MyLog;

public abstract class BaseNetPresenterImpl<T> implements BaseNetPresenter, OnNetLoadedListener<T> {
    private BaseNetView netView;

    protected BaseNetModel netModel;

    public BaseNetPresenterImpl(BaseNetView netView) {
        this.netView = netView;
        // getNetModel runs inside this constructor, before subclass fields are initialised, so an
        // override must not depend on them.
        this.netModel = getNetModel();
    }

    public OnNetLoadedListener getOnNetLoadListener() {
        return this;
    }

    @Override
    public void receiveData(int netRequestWhat, String... netResponseStrArr) {
        // A null model only logs an error, and the response is dropped.
        if (netModel != null) {
            netModel.receiveData(netRequestWhat, netResponseStrArr);
        } else {
            MyLog.e("base_net", "netModel为空，反射报错，请检测Model创建方式，内部类的model需使用静态内部类的方式！");
        }
    }


    @Override
    public void onSuccess(int netResponseCode, T t) {
        netView.showData(netResponseCode, t);
    }

    @Override
    public void onError(String errorStr) {
        netView.showError(errorStr);
    }

    public abstract BaseNetModel getNetModel();
}
