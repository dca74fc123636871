package com.torlavel.more.breaker.event;

/**
 * 把本地缓存的点赞、收藏同步到服务器；不带数据
 */
public class SyncLikeCollectEvent {

}
