/*
 * Adds a remaining hit count and a reset time, kept as text, to WecheBaseBean. remaining_hits
 * reads 0 and reset_time reads null until they are set.
 */
package com.torlavel.more.breaker.bean;

public class WecheLeaveBean extends WecheBaseBean {

    private int remaining_hits;//剩余命中次数
    private String reset_time;//重置时间

    public int getRemaining_hits() {
        return remaining_hits;
    }

    public void setRemaining_hits(int remaining_hits) {
        this.remaining_hits = remaining_hits;
    }

    public String getReset_time() {
        return reset_time;
    }

    public void setReset_time(String reset_time) {
        this.reset_time = reset_time;
    }
}
