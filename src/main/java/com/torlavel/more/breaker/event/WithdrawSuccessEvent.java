package com.torlavel.more.breaker.event;

/**
 * 提现申请成功；不带数据。
 * 钱包页订阅的是 WalletRefreshEvent，EventBus 按父类投递
 */
public class WithdrawSuccessEvent extends WalletRefreshEvent {

}
