// Stand-in for Baidu map's com.baidu.mapapi.map.MapStatusUpdateFactory (map SDK, not on Maven Central).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate();
    }
}
