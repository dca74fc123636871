// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.attachment.VideoAttachment: a video message's file, length and size.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
    /** 毫秒 */
    private long duration;
    private int width;
    private int height;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
