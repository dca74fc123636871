/*
 * Base for presenters whose network model is chosen by class. The constructor passes the class to
 * the abstract factory and stores the result in the inherited netModel.
 */
package com.pritetra.lib_base.base_mvp.presenter;

import com.pritetra.lib_base.base_mvp.BaseNetModel;
import com.pritetra.lib_base.base_mvp.BaseNetPresenterImpl;
import com.pritetra.lib_base.base_mvp.BaseNetView;

/**
 * description:通用基类presenter
 */
public abstract class UniversalBasePresenter extends BaseNetPresenterImpl {

    public UniversalBasePresenter(BaseNetView baseNetView,Class<? extends BaseNetModel> modelClass) {
        super(baseNetView);
        this.netModel = getNetModel(modelClass);
    }

    /**
     * Returns null; this base sets the model through the class-based overload instead.
     */
    @Override
    public BaseNetModel getNetModel() {
        return null;
    }
    /**
     * 初始化netModel：具体由子类实现
     */
    public abstract BaseNetModel getNetModel(Class<? extends BaseNetModel> netModelClass);
}
