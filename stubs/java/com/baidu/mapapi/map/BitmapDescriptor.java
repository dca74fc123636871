// Stand-in for Baidu map's com.baidu.mapapi.map.BitmapDescriptor (map SDK, not on Maven Central): names a marker image; the
// stand-in map draws no markers, so it is not decoded.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final String assetName;

    BitmapDescriptor(String assetName) {
        this.assetName = assetName;
    }
}
