// Stand-in for Baidu map's com.baidu.mapapi.map.Overlay (map SDK, not on Maven Central): something added to a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    /** The stand-in map draws no overlays, so there is nothing to take off it. */
    public void remove() {
    }
}
