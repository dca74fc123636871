// Stand-in for Baidu map's com.baidu.mapapi.map.Polyline (map SDK, not on Maven Central): a line overlay.
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
}
