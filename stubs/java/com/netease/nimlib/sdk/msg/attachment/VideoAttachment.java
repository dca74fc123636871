// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.attachment.VideoAttachment: a video message's file. The stand-in
// chat lists a video as text ([视频]), so its length and size are not kept.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
}
