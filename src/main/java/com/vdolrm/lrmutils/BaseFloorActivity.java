/*
 * Fixes the order of an activity's setup hooks, so subclasses supply layout, toolbar, data,
 * listeners and restored state without overriding onCreate.
 */
package com.vdolrm.lrmutils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * Activity基类（最底层）。onCreate中依次调用：
 * windowFeature() -> super.onCreate -> initView() -> initToolBar() -> init() -> initEvent() -> bundleInOnCreate(savedInstanceState)
 * 子类在initView()中setContentView，init()中初始化数据，initEvent()中设置监听；
 * bundleInOnCreate()在界面和监听都准备好之后处理onCreate的Bundle（如被回收后重建）。
 */
public abstract class BaseFloorActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        windowFeature();
        // Every hook after windowFeature() runs after super.onCreate. bundleInOnCreate gets the
        // same Bundle, which is null on a fresh start.
        super.onCreate(savedInstanceState);
        initView();
        initToolBar();
        init();
        initEvent();
        bundleInOnCreate(savedInstanceState);
    }

    /**
     * 设置窗口样式，默认无标题栏
     */
    public void windowFeature() {
        // Runs before super.onCreate and before any content view exists. A subclass that wants a
        // title bar overrides this without calling super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 初始化界面，在此setContentView
     */
    public abstract void initView();

    /**
     * 初始化标题栏，子类可覆盖
     */
    public void initToolBar() {
    }

    /**
     * 初始化数据
     */
    public abstract void init();

    /**
     * 设置监听等事件
     */
    public abstract void initEvent();

    /**
     * 处理onCreate时的Bundle，savedInstanceState不为null说明Activity被回收后重建，子类可覆盖
     */
    public void bundleInOnCreate(Bundle savedInstanceState) {
    }
}
