// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.constant.MsgTypeEnum: the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    undef,
    text,
    image,
    audio,
    video,
    location,
    file,
    tip,
    custom
}
