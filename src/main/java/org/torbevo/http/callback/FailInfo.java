/*
 * Plain holder for why a request failed, handed to BaseHttpCallback.onFinish alongside the
 * HttpProblem; the constructor fills all three public fields.
 */
package org.torbevo.http.callback;

/**
 * Description:
 * 失败的详情
 */
public class FailInfo {

    /**
     * http状态码，没连上时是0
     */
    public int errorCode;
    /**
     * 数据层的错误码："1"网络不通，"2000"数据解析出错，"2001"业务失败，服务器出错时是http状态码
     */
    public String dataErrorCode;
    /**
     * 给人看的错误信息
     */
    public String dataErrorReason;

    public FailInfo(int errorCode, String dataErrorCode, String dataErrorReason) {
        this.errorCode = errorCode;
        this.dataErrorCode = dataErrorCode;
        this.dataErrorReason = dataErrorReason;
    }
}
