package com.pritetra.lib_base.base_eventbuss;

/**
 * 登录信息过期时发送
 */

public class LoginNoEffectEvent {
}
