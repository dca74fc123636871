// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiDetailSearchOption (search SDK, not on Maven Central).
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
