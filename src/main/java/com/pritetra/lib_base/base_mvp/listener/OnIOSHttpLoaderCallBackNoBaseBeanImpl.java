/*
 * Gives the same error handling as the BaseBean version for response types with no common code or
 * message fields. Network exceptions, parse failures and plain errors all end in a single
 * OnNetLoadedListener.onError call, with text chosen by connectivity, exception type or the raw
 * JSON. A successful response is only logged. No login-expiry check is made, because T has no code
 * to read.
 */
package com.pritetra.lib_base.base_mvp.listener;

import com.pritetra.lib_base.R;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.UnicodeUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class OnIOSHttpLoaderCallBackNoBaseBeanImpl<T> extends OSIHttpLoaderCallBack<T> {

    private OnNetLoadedListener listener;

    public OnIOSHttpLoaderCallBackNoBaseBeanImpl(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onException(String url, Exception e) {
        MyLogV2.e_net(url + " e=" + e.getMessage() + ",class=" + e.getClass() + MyLog.printSimpleBaseInfo());
        e.printStackTrace();
        // With no listener there is nowhere to report, so only the log and the stack trace remain.
        if (listener == null) {
            return;
        }

        // Connectivity wins over exception type, so a timeout while offline is reported as no
        // network.
        if (!NetCheckUtil.isNetworkConnected(UIUtils.getContext())) {
            listener.onError(UIUtils.getString(R.string.noNet));
            return;
        }

        if ((e instanceof SocketTimeoutException) || (e instanceof ConnectException)) {
            listener.onError(UIUtils.getString(R.string.errorTimeOut));
        } else {
            listener.onError(UIUtils.getString(R.string.neterror));
        }
    }

    @Override
    public void onErrorGsonException(String url, String response, Exception e) {
        MyLogV2.e_net(url + "response= e=" + e.getMessage() + UnicodeUtil.decodeUnicode(response) + MyLog.printSimpleBaseInfo());
        e.printStackTrace();

        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-numeric "code" reads as 0 and takes the server-message path.
            int code = jsonObject.optInt("code");
            // Code 200 with a parse failure means the body shape did not match T, so the fixed
            // parse-error text is used.
            if (code == 200) {
                if (listener != null) {
                    listener.onError(UIUtils.getString(R.string.errorEcodeErrorGson));
                }
            } else {
                String message = jsonObject.optString("message");
                if (listener != null) {
                    if (!StringUtils.isNotEmpty(message)) {
                        listener.onError(UIUtils.getString(R.string.errorEcodeErrorGson));
                    } else {
                        listener.onError(message);
                    }
                }
            }
        } catch (JSONException | RuntimeException e1) {
            e1.printStackTrace();
            if (listener != null) {
                listener.onError(UIUtils.getString(R.string.errorTimeOut));
            }
        }
    }

    @Override
    public void onError(String url, String errorMsg) {
        MyLogV2.e_net(url + " errorMsg=" + errorMsg + MyLog.printSimpleBaseInfo());
        if (listener != null) {
            listener.onError(errorMsg);
        }
    }

    @Override
    public void onResponse(String url, String strResponse, T response) {
        MyLogV2.d_net(url + "strResponse=" + UnicodeUtil.decodeUnicode(strResponse));
    }

    /**
     * 显示错误信息
     *
     * @param response
     */
    public void showEmessage(T response) {
        showEmessage(response, UIUtils.getString(R.string.noData));
    }

    /**
     * 显示错误信息
     *
     * @param response
     */
    public void showEmessage(T response, String default_message) {
        if (response == null) {
            if (listener != null) {
                listener.onError(UIUtils.getString(R.string.noData));
            }
            return;
        }

        if (listener != null) {
            listener.onError(default_message);
        }
    }

    /**
     * Returns true for any non-null response; on null it logs and reports no data, then returns
     * false.
     */
    public boolean checkResponseIsNotNull(T response) {
        if (response != null) {
            return true;
        }

        MyLogV2.e_net("response = null");
        if (listener != null) {
            listener.onError(UIUtils.getString(R.string.noData));
        }
        return false;
    }

}
