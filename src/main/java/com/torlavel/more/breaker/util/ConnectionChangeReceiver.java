/*
 * Responds to connectivity broadcasts by sorting the device's state into offline, mobile data or
 * Wi-Fi. It then posts the matching NetEvent on the default EventBus and calls the matching method
 * on each NetChangeCallBack registered with the application. Both channels fire on every
 * broadcast, so EventBus subscribers and registered callbacks hear of the same change.
 */
package com.torlavel.more.breaker.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pritetra.lib_base.base_utils.NetChangeCallBack;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.torlavel.more.breaker.MyApplication;
import com.torlavel.more.breaker.event.NetEvent;

import org.greenrobot.eventbus.EventBus;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 没有该类型网络的设备上NetworkInfo为null
        boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
        boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();
        // The order of checks settles overlaps: when mobile and Wi-Fi both report connected, only
        // the mobile branch runs.
        if (!mobConnected && !wifiConnected) {
            // 网络不可以用
            MyLog.d("base_net", "网络不可以用");
            EventBus.getDefault().post(new NetEvent(NetEvent.NetType.NET_NONE));
            // The callback list is fetched from the application singleton, cast to MyApplication,
            // on each broadcast, so callbacks registered later are included.
            for (NetChangeCallBack netChangeCallBack : ((MyApplication) MyApplication.getInstance()).getNetChangeCallBacks()) {
                netChangeCallBack.netNoConnection();
            }
        } else if (mobConnected) {
            //网络可以用
            MyLog.i("base_net", "网络可以用 " + "移动网络");
            EventBus.getDefault().post(new NetEvent(NetEvent.NetType.NET_MOBILE));
            for (NetChangeCallBack netChangeCallBack : ((MyApplication) MyApplication.getInstance()).getNetChangeCallBacks()) {
                netChangeCallBack.netConnection_mobile();
            }
        } else if (wifiConnected) {
            MyLog.i("base_net", "网络可以用 " + "wifi ");
            EventBus.getDefault().post(new NetEvent(NetEvent.NetType.NET_WIFI));
            for (NetChangeCallBack netChangeCallBack : ((MyApplication) MyApplication.getInstance()).getNetChangeCallBacks()) {
                netChangeCallBack.netConnection_wifi();
            }
        }
    }
}
