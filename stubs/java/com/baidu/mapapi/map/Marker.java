// Stand-in for Baidu map's com.baidu.mapapi.map.Marker (map SDK, not on Maven Central): a marker overlay at one point.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        position = options.position;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
