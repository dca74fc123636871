// Stand-in for Baidu map's com.baidu.mapapi.map.BitmapDescriptor (map SDK, not on Maven Central): a marker image; the
// stand-in map draws no markers, so it holds none.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
