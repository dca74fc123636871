/*
 * Presenter for register, login and password recovery screens that builds its network model by
 * reflection from the class it is given.
 */
package com.pritetra.lib_base.base_mvp.presenter;

import com.pritetra.lib_base.base_mvp.BaseNetModel;
import com.pritetra.lib_base.base_mvp.BaseRegisterLoginFindPwdPresenter;
import com.pritetra.lib_base.base_mvp.BaseRegisterLoginFindPwdView;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * description: 注册登录找回密码
 */
public class RegisterLoginFindPwdPresenter extends BaseRegisterLoginFindPwdPresenter {

    public RegisterLoginFindPwdPresenter(BaseRegisterLoginFindPwdView baseRegisterLoginFindPwdView, Class<? extends BaseNetModel> modelClass) {
        super(baseRegisterLoginFindPwdView, modelClass);
    }

    @Override
    public BaseNetModel getNetModel(Class<? extends BaseNetModel> netModelClass) {
        try {
            // The model class must declare a constructor taking exactly OnNetLoadedListener. Its
            // visibility does not matter because setAccessible is called.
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
        // Any reflection failure is printed and yields null, including a listener type mismatch
        // thrown as a RuntimeException. Callers therefore receive no model instead of an
        // exception.
        return null;
    }
}
