/*
 * Carries a car id and its list position; only the position has a getter.
 */
package com.torlavel.more.breaker.event;

/**
 * 删除车辆：position 为列表中的位置
 */
public class CarDeleteEvent {

    private String id;

    private int position;

    public CarDeleteEvent(String id, int position) {
        this.id = id;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
