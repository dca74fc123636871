package com.torlavel.more.breaker.event;

/**
 * 摇一摇结果弹窗关闭，且有额外奖励；不带数据。砸车时额外奖励就是车辆回收的红包，所以它也是一次 CarRecoverEvent（播放回收动画）
 */
public class ExtraRewardEvent extends CarRecoverEvent {

}
