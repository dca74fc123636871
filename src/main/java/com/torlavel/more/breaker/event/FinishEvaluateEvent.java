package com.torlavel.more.breaker.event;

/**
 * 关闭评价页；不带数据
 */
public class FinishEvaluateEvent {

}
