// Stand-in for Baidu map's com.baidu.mapapi.model.LatLngBounds (map SDK, not on Maven Central): the smallest box around some
// points, for a visible area that the stand-in map does not draw (see BaiduMap).
package com.baidu.mapapi.model;

public class LatLngBounds {
    public static final class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}
