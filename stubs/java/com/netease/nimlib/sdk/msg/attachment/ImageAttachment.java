// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.attachment.ImageAttachment: a picture message's file. The
// stand-in chat lists a picture as text ([图片]), so its size is not kept.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }
}
