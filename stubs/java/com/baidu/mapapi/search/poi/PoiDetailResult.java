// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiDetailResult (search SDK, not on Maven Central).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public LatLng location;
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
