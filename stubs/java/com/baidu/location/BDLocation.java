// Stand-in for Baidu location's com.baidu.location.BDLocation (location SDK, not on Maven Central): one location
// result. Without a fix the coordinates are Double.MIN_VALUE and locType holds the error code.
package com.baidu.location;

public class BDLocation {
    /** Baidu's result code for a failed network request to the location server. */
    public static final int TypeNetWorkException = 63;
    /** Baidu's result codes for a fix from GPS, from the network and from the offline cache. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;

    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;
    private String coorType;
    private int locType;
    private String city;
    private String cityCode;

    BDLocation(int locType, String coorType) {
        this.locType = locType;
        this.coorType = coorType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    /**
     * Always null in this stub, because only locType and coorType are ever set; the Baidu SDK
     * returns the city name with a fix when setIsNeedAddress(true) was requested.
     */
    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
