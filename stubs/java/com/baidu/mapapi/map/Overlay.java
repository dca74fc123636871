// Stand-in for Baidu map's com.baidu.mapapi.map.Overlay (map SDK, not on Maven Central): something added to a BaiduMap.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }
}
