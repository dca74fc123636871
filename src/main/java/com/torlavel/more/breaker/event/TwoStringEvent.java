/*
 * Holds two strings, first and second, set together by the constructor and read back through
 * getters.
 */
package com.torlavel.more.breaker.event;

public class TwoStringEvent {
    private String first = "";

    private String second = "";

    // 构造时不赋值，始终为空串
    private String extra = "";

    public TwoStringEvent(String first,String second){
        this.first = first;
        this.second = second;
    }

    public String getExtra() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
