/*
 * Event holding an int position, fixed by the constructor and read through getPos.
 */
package com.pritetra.lib_base.base_eventbuss;

/**
 * 删除我发布的内容时，携带要删除的发布图片的位置
 */

public class DelMyPostSendPicEvent {
    private int pos = -1;
    public DelMyPostSendPicEvent(int pos){
        this.pos = pos;
    }
    public int getPos(){return pos;}
}
