package com.torlavel.more.breaker.event;

/**
 * 语音输入需要录音权限；不带数据。
 * 提问页订阅的是 RequestAudioPermissionEvent，EventBus 按父类投递
 */
public class RequestRecordPermissionEvent extends RequestAudioPermissionEvent {

}
