/*
 * Event holding a photo path string, set by the constructor and returned unchanged by
 * getPhotoPath.
 */
package com.pritetra.lib_base.base_eventbuss;

/**
 * 携带拍照得到的图片路径
 */
public class TakeAPhotoEvent {
    private String path;
    public TakeAPhotoEvent(String path){
        this.path = path;
    }
    public String getPhotoPath(){
        return path;
    }
}
