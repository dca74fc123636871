// Stand-in for Baidu map's com.baidu.mapapi.model.LatLng (map SDK, not on Maven Central): a point in degrees.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
