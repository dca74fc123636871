/*
 * Base for lazily loaded main fragments built on BaseFragment. createLoadedView builds the
 * subclass's success view once, binds ButterKnife to it and calls lazyLoad. lazyLoad runs
 * initEvent a single time, once the view is prepared and isVisible is true, and then calls
 * showNetError if NetCheckUtilV2 reports no connection. mContent is restored from saved state,
 * replaced by the arguments when present, and saved again in onSaveInstanceState. The loading view
 * plays a frame animation; the empty, error and net-error views are null. The navigation helpers
 * work like BaseActivity's, but check each animation against a detached or finishing activity.
 */
package com.pritetra.lib_base.base_ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pritetra.lib_base.R;
import com.pritetra.lib_base.base_utils.NetCheckUtilV2;
import com.vdolrm.lrmutils.BaseFragment;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * 主界面Fragment，懒加载成功的View并调用initEvent()
 * 在onCreate中从Bundle获得数据
 */
public abstract class BaseMainFragment extends BaseFragment {

    /*******反馈的MVP**********/
    public void toastNoNet() {
        UIUtils.showToastSafe(R.string.neterror);
    }

    public void netRequestError(String errorTip, boolean showErrorView) {
        UIUtils.showToastSafe(errorTip);
        if (showErrorView)
            show(3);
    }

    /**
     * 子类使用
     */
    public static final String KEY_CONTENT = "BaseFragment";
    /**
     * view是否初始化完成：默认为false，在createLoadedView后为true
     */
    private boolean isPrepared = false;
    /**
     * 是否已初始化过界面
     */
    private boolean mHasLoadedOnce = false;
    /**
     * 这个fragment中的内容
     */
    public String mContent = "???";
    /**
     * 成功的view,由子类创建（非自定义错误和空布局）
     */
    private View layout_2;
    /**
     * 是否完成过onCreateView【成功的view,即layout_2是否完成创建】
     */
    private boolean isOnCreatedViewFinished = false;

    /**
     * 创建fragment，获得相应的数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read after saved state, so when arguments exist they overwrite the
        // restored value. If the key is missing there, getString sets mContent to null.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }
        Bundle bundle = getArguments();
        if (bundle != null)
            mContent = bundle.getString(KEY_CONTENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore mContent when the fragment has no arguments.
        outState.putString(KEY_CONTENT, mContent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLog.e("onDestroyView " + MyLog.printSimpleBaseInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views that createLoadedView bound to layout_2.
        ButterKnife.unbind(this);
        MyLog.e("onDestroy" + MyLog.printSimpleBaseInfo());
    }

    /**
     * 创建成功的View
     */
    @Override
    public View createLoadedView(boolean showLoading) {

        // layout_2 is kept across calls, so a recreated view hierarchy reuses the same view and
        // binding happens only once.
        if (layout_2 == null) {
            layout_2 = getSuccessfulView();
            ButterKnife.bind(this, layout_2);
        }

        // isPrepared is set before lazyLoad so its guard can pass. Passing showLoading=true clears
        // mHasLoadedOnce, so initEvent runs again.
        isPrepared = true;
        if (showLoading) {
            mHasLoadedOnce = false;
        }
        lazyLoad();

        //标志成功的view已经创建
        isOnCreatedViewFinished = true;
        return layout_2;
    }

    /**
     * 是否完成过onCreateView【成功的view,即layout_2是否完成创建】
     */
    public boolean isOnCreatedViewFinished() {
        return isOnCreatedViewFinished;
    }

    /**
     * 是否调用过initEvent()
     */
    public boolean hasInitEvent() {
        return this.mHasLoadedOnce;
    }

    /**
     * 请覆盖，比如启动定位等需要权限的操作
     */
    public abstract void initEvent();

    /**
     * 【子类可覆盖】
     * 界面准备好且可见时执行一次initEvent()，无网络时调用showNetError()
     */
    @Override
    @SuppressLint("NewApi")
    public void lazyLoad() {
        // All three must hold: the view is prepared, not loaded yet, and isVisible (inherited) is
        // true. Example: a fragment created off-screen returns here, and loads on a later lazyLoad
        // call that finds it visible.
        if (!isPrepared || mHasLoadedOnce || !isVisible) {
            return;
        }
        initEvent();
        mHasLoadedOnce = true;
        // The network check comes after initEvent, so showNetError is called in addition to
        // initialisation, not in place of it.
        if (NetCheckUtilV2.isNotCollected())
            showNetError();
    }

    /**
     * 创建加载时View
     */
    @Override
    public View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFailed = inflater.inflate(R.layout.vdo_custon_loading, container, false);
        ImageView loadingImageView = (ImageView) viewFailed.findViewById(R.id.imv_vdo_loading);
        // The cast requires the image's drawable in vdo_custon_loading to be an AnimationDrawable;
        // start() plays its frames at once.
        AnimationDrawable frameAnim = (AnimationDrawable) loadingImageView.getDrawable();
        frameAnim.start();
        return viewFailed;
    }

    /**
     * 创建空布局 View（如果不需要请return null）
     */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;//放弃使用emptyView
    }

    /**
     * 创建错误界面（如果不需要请return null）
     */
    @Override
    public View createErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;//放弃使用errorView
    }

    /**
     * 创建无网时View
     */
    @Override
    public View createNetErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No separate no-network view; showNetError is the hook for that state instead.
        return null;
    }

    /**
     * 基础Fragment错误时显示的图片【显示错误时显示的图片，子类可覆盖】
     */
    @Override
    public int initBaseFragmentErrorDrawableResId() {
        return R.drawable.vdo_neterror;//子类可覆盖
    }

    /***
     * 子类必须完成的方法
     ***/
    /**
     * 获得【成功】时的View
     */
    public abstract View getSuccessfulView();

    /**
     * 无网络时调用，子类可覆盖
     */
    public void showNetError() {

    }

    /**
     * 跳转Activity
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Posted after the start call. The slide is applied only while the fragment is attached to
        // an activity that is not finishing.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5)
                    if (getActivity() != null && !getActivity().isFinishing())
                        getActivity().overridePendingTransition(R.anim.vdo_in_from_right, R.anim.vdo_out_to_left);
            }
        });

    }

    /**
     * finish/返回Activity
     */
    public void finishAndAnimation() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // getActivity() is checked again before each use, because the fragment may have
                // been detached by the time the runnable runs.
                if (getActivity() != null)
                    getActivity().finish();
                if (VersionUtil.getAndroidVerson() >= 5)
                    if (getActivity() != null)
                        getActivity().overridePendingTransition(R.anim.vdo_in_from_left, R.anim.vdo_out_to_right);
            }
        });
    }

    /**
     * finish/返回Activity
     */
    public void finishNoAnimation() {
        // Unlike BaseActivity.finishNoAnimation, no transition is overridden here.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
    }

    /**
     * 不使用动画跳转
     *
     * @param intent
     */
    public void startActivityNoAnim(Intent intent) {
        // super.startActivity bypasses this class's override, so no slide is added.
        super.startActivity(intent);
    }

    /**
     * 不使用动画跳转
     *
     * @param intent
     */
    public void startActivityForResultNoAnim(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转Activity，从底部
     *
     * @param intent
     */
    public void startActivityBottomAnim(Intent intent) {
        // Starts without the right-slide override, so only the bottom pair below is applied.
        startActivityNoAnim(intent);
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5)
                    if (getActivity() != null && !getActivity().isFinishing())
                        getActivity().overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
            }
        });
    }

    /**
     * 跳转Activity，从底部
     *
     * @param intent
     */
    public void startActivityForResultBottomAnim(Intent intent, int requestCode) {
        // Same as startActivityBottomAnim, but with a result expected for requestCode.
        startActivityForResultNoAnim(intent, requestCode);
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5)
                    if (getActivity() != null && !getActivity().isFinishing())
                        getActivity().overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
            }
        });
    }

    /**
     * 从顶部出去的动画
     */
    public void finishAndAnimationFromTop() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // Finishes first and then overrides the transition; each step checks that the
                // activity is still attached.
                if (getActivity() != null)
                    getActivity().finish();
                if (VersionUtil.getAndroidVerson() >= 5)
                    if (getActivity() != null)
                        getActivity().overridePendingTransition(R.anim.vdo_in_from_top, R.anim.vdo_out_to_bottom);
            }
        });

    }
}
