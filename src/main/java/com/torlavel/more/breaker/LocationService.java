/*
 * Wraps one Baidu LocationClient per instance. The constructor creates the client with a lazily
 * built high-accuracy default option, and listeners are attached to that client. start and stop
 * switch it on and off only when its current state differs. Both take the same lock as the
 * constructor, so their check-then-act steps do not interleave with each other.
 */
package com.torlavel.more.breaker;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务的封装
 *
 */
public class LocationService {
    private LocationClient client = null;
    private LocationClientOption defaultOption;
    private LocationClientOption customOption;
    private Object lock = new Object();

    public LocationService(Context locationContext) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                // getDefaultOption builds the option on its first call and caches it, so later
                // calls return this same object.
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /***
     * 注册定位结果的监听器
     *
     * @param listener
     * @return 监听器不为空时返回true
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        // Returns false only for a null listener, which is ignored.
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /***
     * 设置自定义定位参数，定位已启动时会先停止
     *
     * @param option
     * @return
     */
    public boolean setOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // A running client is stopped before its option is replaced and is not restarted here,
            // so callers must call start() again to resume updates.
            if (client.isStarted())
                client.stop();
            customOption = option;
            client.setLocOption(customOption);
        }
        return isSuccess;
    }

    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
            defaultOption.setCoorType("bd09ll");//设置返回的定位结果坐标系
            // With a non-zero span of 3000 ms, the client requests a new fix every 3 seconds while
            // started, rather than once.
            defaultOption.setScanSpan(3000);//设置发起定位请求的间隔，单位ms
            defaultOption.setIsNeedAddress(true);//设置是否需要地址信息
            defaultOption.setIsNeedLocationDescribe(true);//设置是否需要地址描述
            defaultOption.setNeedDeviceDirect(false);//设置是否需要设备方向结果
            defaultOption.setLocationNotify(false);//设置是否当GPS有效时输出GPS结果
            defaultOption.setIgnoreKillProcess(true);//设置stop的时候是否不杀死定位进程
            defaultOption.setIsNeedLocationDescribe(true);//设置是否需要地址描述
            defaultOption.setIsNeedLocationPoiList(true);//设置是否需要POI结果
            defaultOption.SetIgnoreCacheException(false);//设置是否忽略缓存异常
            defaultOption.setOpenGps(true);//设置是否开启Gps定位
            defaultOption.setIsNeedAltitude(false);//设置定位时是否需要海拔信息
        }
        return defaultOption;
    }

    public LocationClientOption getCustomOption() {
        if (customOption == null)
            customOption = new LocationClientOption();
        return customOption;
    }

    public void start() {
        synchronized (lock) {
            if (null != client && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (null != client && client.isStarted()) {
                client.stop();
            }
        }
    }

    public boolean isStarted() {
        return client.isStarted();
    }


    public boolean checkHotSpotState(){
        return client.requestHotSpotState();
    }



}
