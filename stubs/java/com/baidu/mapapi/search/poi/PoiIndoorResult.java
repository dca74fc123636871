// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiIndoorResult (search SDK, not on Maven Central).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
