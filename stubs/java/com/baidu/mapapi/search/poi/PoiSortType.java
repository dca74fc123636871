// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiSortType (search SDK, not on Maven Central).
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
