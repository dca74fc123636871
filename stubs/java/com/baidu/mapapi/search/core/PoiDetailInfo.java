// Stand-in for Baidu search's com.baidu.mapapi.search.core.PoiDetailInfo (search SDK, not on Maven Central).
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
