package com.torlavel.more.breaker.event;

/**
 * 提问页申请录音权限；不带数据
 */
public class RequestAudioPermissionEvent {

}
