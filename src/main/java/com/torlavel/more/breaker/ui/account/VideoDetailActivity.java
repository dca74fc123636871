package com.torlavel.more.breaker.ui.account;

/**
 * 视频详情
 */
@Deprecated
public class VideoDetailActivity{

}
