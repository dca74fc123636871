package org.torbevo.http.callback;

/**
 * Description:
 * 请求失败的种类
 */
public enum HttpProblem {
    /**
     * 网络不通：没连上服务器，或连接中断
     */
    OFFLINE,
    /**
     * 服务器出错：http状态码不是2xx
     */
    SERVER_ERROR,
    /**
     * 数据出错：返回的内容解析不了
     */
    DATA_ERROR,
    /**
     * 业务失败：服务器返回了错误码
     */
    LOGIC_FAIL
}
