package com.torlavel.more.breaker.netease.event;

/**
 * IM被踢事件
 */

public class IMKickedEvent {
}
