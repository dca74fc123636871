/*
 * Immutable pair of a list position and a type code, both read through getters.
 */
package com.torlavel.more.breaker.event;

/**
 * 收藏列表的点击：type 1 打开文章，2 打开话题
 */
public class CaseClickEvent {

    private int position;

    private int type;

    public CaseClickEvent(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
