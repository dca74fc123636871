/*
 * Holds a coordinate pair, with an optional short address and full address. The no-argument
 * constructor marks the location invalid and leaves both coordinates at 0.0; the two-argument
 * constructor marks it valid. Both addresses start as empty strings and setAddress turns null into
 * "", so the address getters never return null.
 */
package com.torlavel.more.breaker.location.model;

import android.text.TextUtils;

/**
 * 一个位置：经纬度，可带地址
 */
public class NimLocation {

    /**
     * Set only by the constructors and never changed afterwards, so an invalid location stays
     * invalid even after setAddress.
     */
    private final boolean valid;
    private double latitude;
    private double longitude;
    /**
     * 简短地址，如 "天安门"
     */
    private String addressText = "";
    /**
     * 完整地址，如 "北京市东城区东长安街"
     */
    private String fullAddress = "";

    /**
     * An invalid location, for a fix that could not be read.
     */
    public NimLocation() {
        this.valid = false;
    }

    public NimLocation(double latitude, double longitude) {
        this.valid = true;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setAddress(String addressText, String fullAddress) {
        this.addressText = addressText == null ? "" : addressText;
        this.fullAddress = fullAddress == null ? "" : fullAddress;
    }

    public boolean isValid() {
        return valid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Only the full address counts: a location that has a short address but an empty full address
     * reports false.
     */
    public boolean hasAddress() {
        return !TextUtils.isEmpty(fullAddress);
    }

    public String getAddressText() {
        return addressText;
    }

    public String getFullAddress() {
        return fullAddress;
    }
}
