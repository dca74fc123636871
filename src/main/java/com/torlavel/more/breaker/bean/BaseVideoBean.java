/*
 * Adds a playback type; isTypeH5 is true only for type 1.
 */
package com.torlavel.more.breaker.bean;

public class BaseVideoBean extends BaseContentBean {

    private int type;//1：网页（H5）播放 video_src；其他：播放器播放 video_src_new

    public boolean isTypeH5() {
        return type == 1;
    }
}
