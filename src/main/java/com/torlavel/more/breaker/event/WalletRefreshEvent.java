package com.torlavel.more.breaker.event;

/**
 * 钱包重新加载；不带数据
 */
public class WalletRefreshEvent {

}
