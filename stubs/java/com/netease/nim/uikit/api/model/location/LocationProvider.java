// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.api.model.location.LocationProvider: picks a place to send and shows a received one.
package com.netease.nim.uikit.api.model.location;

import android.content.Context;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
