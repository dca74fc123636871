package com.torlavel.more.breaker.event;

/**
 * 再次提问；不带数据
 */
public class AskAgainEvent {

}
