// Stand-in for Baidu map's com.baidu.mapapi.map.MapStatusUpdate (map SDK, not on Maven Central): a change of the visible area,
// which the stand-in map does not draw.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
