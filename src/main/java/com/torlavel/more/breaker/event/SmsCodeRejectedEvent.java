package com.torlavel.more.breaker.event;

/**
 * 短信验证码请求被拒绝（code 777）；不带数据
 */
public class SmsCodeRejectedEvent {

}
