// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiDetailSearchOption (search SDK, not on Maven Central); the stand-in search reaches no server (see PoiSearch), so it keeps nothing.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    public PoiDetailSearchOption poiUid(String poiUid) {
        return this;
    }
}
