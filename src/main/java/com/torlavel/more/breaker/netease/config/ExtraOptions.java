/*
 * Custom message option hook whose provide() has an empty body.
 */
package com.torlavel.more.breaker.netease.config;

public class ExtraOptions {

    /**
     * 自定义消息配置项
     */
    public static void provide() {
    }
}
