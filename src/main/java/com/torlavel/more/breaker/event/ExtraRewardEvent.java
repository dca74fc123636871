package com.torlavel.more.breaker.event;

/**
 * 摇一摇结果弹窗关闭，且有额外奖励；不带数据
 */
public class ExtraRewardEvent {

}
