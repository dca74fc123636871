// Stand-in for Baidu map's com.baidu.mapapi.map.OverlayOptions (map SDK, not on Maven Central): what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
