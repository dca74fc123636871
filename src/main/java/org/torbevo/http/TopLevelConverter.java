/*
 * Strips a response's outer json envelope before bean parsing, and reports business failures to
 * the callback itself.
 */
package org.torbevo.http;

import org.torbevo.http.callback.BaseHttpCallback;

/**
 * Description:
 * 处理返回json的最外层：业务成功时返回业务字段的json，交给ResponseConverter解析成bean；
 * 业务失败时自己回调callback（callback可能是null），并返回null
 */
public interface TopLevelConverter {

    String convert(String json, BaseHttpCallback callback);
}
