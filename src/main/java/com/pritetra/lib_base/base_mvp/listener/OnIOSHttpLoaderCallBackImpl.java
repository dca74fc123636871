/*
 * Adapts the HTTP loader's callbacks to a single OnNetLoadedListener error channel for responses
 * that extend BaseBean. Network exceptions become a no-network, timeout or generic message,
 * depending on connectivity and the exception type. Parse failures are turned into an error by
 * reading the raw JSON. A successful response is only logged and checked for the code that posts a
 * LoginNoEffectEvent. The helper methods let a caller show a response's own message or a fallback,
 * and stop early on a null response.
 */
package com.pritetra.lib_base.base_mvp.listener;

import com.pritetra.lib_base.R;
import com.pritetra.lib_base.base_bean.BaseBean;
import com.pritetra.lib_base.base_eventbuss.LoginNoEffectEvent;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.UnicodeUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OnIOSHttpLoaderCallBackImpl<T extends BaseBean> extends OSIHttpLoaderCallBack<T> {

    /**
     * May be null; every path checks it before calling onError.
     */
    private OnNetLoadedListener listener;

    public OnIOSHttpLoaderCallBackImpl(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onException(String url, Exception e) {
        MyLogV2.e_net(url + " e=" + e.getMessage() + ",class=" + e.getClass() + MyLog.printSimpleBaseInfo());
        e.printStackTrace();
        if (listener == null) {
            return;
        }

        // Connectivity is checked before the exception type, so with no network the user always
        // sees the no-net text, even for a timeout.
        if (!NetCheckUtil.isNetworkConnected(UIUtils.getContext())) {
            listener.onError(UIUtils.getString(R.string.noNet));
            return;
        }

        // A refused connection is reported with the same timeout text as a socket timeout; any
        // other exception gets the generic network error.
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
            // optInt returns 0 when "code" is absent or not numeric, so such bodies take the else
            // branch and use their "message".
            int code = jsonObject.optInt("code");
            // Code 200 means the server reported success but the body did not fit T, so a fixed
            // parse-error text is shown instead of the server message.
            if (code == 200) {
                if (listener != null) {
                    listener.onError(UIUtils.getString(R.string.errorEcodeErrorGson));
                }
            } else {
                String message = jsonObject.optString("message");
                if (listener != null) {
                    // An empty or missing "message" falls back to the parse-error text; otherwise
                    // the server's own message is passed on.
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
        try {
            // Code 200001 is broadcast as a LoginNoEffectEvent on the default EventBus so that any
            // subscriber can react, whatever screen made the request.
            if (response.getCode() == 200001) {
                EventBus.getDefault().post(new LoginNoEffectEvent());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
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

        String message = response.getMessage();
        if (StringUtils.isNotEmpty(message)) {
            if (listener != null) {
                listener.onError(message);
            }
        } else {
            if (listener != null) {
                listener.onError(default_message);
            }
        }
    }

    /**
     * Returns false and reports the no-data error when the response is null, so a caller can write
     * if (!checkResponseIsNotNull(r)) return; before reading fields.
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
