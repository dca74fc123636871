// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiNearbySearchOption (search SDK, not on Maven Central); the stand-in search reaches no server (see PoiSearch), so it keeps nothing.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    public PoiNearbySearchOption keyword(String keyword) {
        return this;
    }

    public PoiNearbySearchOption sortType(PoiSortType sortType) {
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        return this;
    }

    public PoiNearbySearchOption scope(int scope) {
        return this;
    }
}
