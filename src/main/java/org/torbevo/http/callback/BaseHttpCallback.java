/*
 * Callback through which a request reports its outcome, with T the bean type the response is
 * parsed into.
 */
package org.torbevo.http.callback;

/**
 * Description:
 * 请求的回调，在主线程调用。
 * 成功时isSuccess是true，t是解析好的bean（服务器没给result时是null）；
 * 失败时isSuccess是false，problem说明哪种失败，resp是详情，t是null。
 */
public abstract class BaseHttpCallback<T> {

    public abstract void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, T t);
}
