/*
 * Generic presenter that creates any BaseNetModel subclass by reflection, passing itself as the
 * model's OnNetLoadedListener.
 */
package com.pritetra.lib_base.base_mvp.presenter;

import com.pritetra.lib_base.base_mvp.BaseNetModel;
import com.pritetra.lib_base.base_mvp.BaseNetView;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * description:通用presenter
 */
public class UniversalPresenter<T> extends UniversalBasePresenter {

    public UniversalPresenter(BaseNetView baseNetView,Class<? extends BaseNetModel> modelClass) {
        super(baseNetView,modelClass);
    }

    /**
     * Runs from the UniversalBasePresenter constructor, before this class's own construction
     * finishes, so it must not depend on subclass fields.
     */
    @Override
    public BaseNetModel getNetModel(Class<? extends BaseNetModel> netModelClass) {
        //自定义的一个netModel，使用时创建一个，该netModel的构造方法需为声明为(OnNetLoadedListener onNetLoadedListener){}
        try {
            Constructor<? extends BaseNetModel> constructor = netModelClass.getDeclaredConstructor(OnNetLoadedListener.class);
            constructor.setAccessible(true);
            return constructor.newInstance(this);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // A missing constructor, an access error, an exception from the constructor or a runtime
        // failure all end here: the trace is printed and the model is null.
        return null;
    }
}
