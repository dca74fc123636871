// Stand-in for Baidu map's com.baidu.mapapi.map.InfoWindow (map SDK, not on Maven Central): a view shown over a point; the
// stand-in map shows it in its middle (see BaiduMap).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }
}
