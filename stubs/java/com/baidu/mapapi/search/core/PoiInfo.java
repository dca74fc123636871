// Stand-in for Baidu search's com.baidu.mapapi.search.core.PoiInfo (search SDK, not on Maven Central): one place of a result.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public LatLng location;
}
