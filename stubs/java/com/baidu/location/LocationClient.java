// Stand-in for Baidu location's com.baidu.location.LocationClient (native location engine and Baidu's location
// server; not on Maven Central). Location is not rebuilt: each start() reports one result without a fix, with
// the code of an unreachable location server, as the SDK does offline.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Posts one result per call and ignores the scan span given to the option; the Baidu client
     * keeps reporting at that interval when it is 1000 ms or more.
     */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = new BDLocation(BDLocation.TypeNetWorkException, option.coorType);
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /** Whether a hotspot check was sent; it needs the location server. */
    public boolean requestHotSpotState() {
        return false;
    }
}
