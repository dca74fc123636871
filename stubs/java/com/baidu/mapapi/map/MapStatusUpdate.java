// Stand-in for Baidu map's com.baidu.mapapi.map.MapStatusUpdate (map SDK, not on Maven Central): a change of the visible area.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    final LatLngBounds bounds;

    MapStatusUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
