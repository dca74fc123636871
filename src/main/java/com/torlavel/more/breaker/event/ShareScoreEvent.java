package com.torlavel.more.breaker.event;

/**
 * 分享积分已到账；不带数据
 */
public class ShareScoreEvent {

}
