/*
 * Listener with one method each for Wi-Fi, mobile and lost connectivity.
 */
package com.pritetra.lib_base.base_utils;

/**
 * 网络切换回调
 */
public interface NetChangeCallBack {

    public void netConnection_wifi();

    public void netConnection_mobile();

    public void netNoConnection();

}
