/*
 * Carries a mileage value as an unparsed string from poster to subscriber.
 */
package com.torlavel.more.breaker.event;

/**
 * 车辆行驶里程
 */
public class CarMileageEvent {

    private String mileage;

    public CarMileageEvent(String mileage) {
        this.mileage = mileage;
    }

    public String getMileage() {
        return mileage;
    }
}
