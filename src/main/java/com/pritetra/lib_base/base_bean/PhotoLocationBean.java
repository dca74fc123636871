/*
 * A latitude and longitude pair held as floats. It is set only in the constructor and is not read
 * back in this class.
 */
package com.pritetra.lib_base.base_bean;

/**
 * 描述:照片的拍摄位置(纬度,经度)
 */
public class PhotoLocationBean {
    private float lat;
    private float lon;

    public PhotoLocationBean(float lat, float lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
