// Stand-in for Baidu map's com.baidu.mapapi.map.MyLocationData (map SDK, not on Maven Central): the user's position for the map,
// which the stand-in map does not draw.
package com.baidu.mapapi.map;

public class MyLocationData {
    public static class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
