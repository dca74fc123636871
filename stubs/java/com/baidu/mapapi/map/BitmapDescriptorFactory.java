// Stand-in for Baidu map's com.baidu.mapapi.map.BitmapDescriptorFactory (map SDK, not on Maven Central).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return new BitmapDescriptor();
    }
}
