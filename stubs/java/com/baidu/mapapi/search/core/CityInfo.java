// Stand-in for Baidu search's com.baidu.mapapi.search.core.CityInfo (search SDK, not on Maven Central): a city that has results.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
