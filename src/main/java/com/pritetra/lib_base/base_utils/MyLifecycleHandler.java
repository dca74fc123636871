package com.pritetra.lib_base.base_utils;

/**
 * 应用前后台的监听。与 IMLoginUtil 读取的 netease 版本共用同一组计数，
 * 所以 MyApplication 注册这里的实例后，isApplicationInForeground 在两处都有效。
 */
public class MyLifecycleHandler extends com.torlavel.more.breaker.netease.common.util.sys.MyLifecycleHandler {
}
