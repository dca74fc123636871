package com.pritetra.lib_base.base_ui;

/**
 * 播放多媒体的BaseMainFragment，需要时可调用destroyMedia()销毁多媒体
 */
public abstract class BaseMediaFragment extends BaseMainFragment {
    //子类实现
    public abstract void destroyMedia();
}
