/*
 * Sends the book-a-viewing request and reports the result to an OnNetLoadedListener. receiveData
 * builds the form parameters from args and posts them asynchronously, with a user-agent and
 * signature headers computed from the same map. The callback turns a code-200 reply into onSuccess
 * and any other parsed reply into showEmessage.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_bean.BaseBean;
import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;

import java.util.HashMap;

/**
 * 预约看车
 */
public class ApiModels {

    static final String BOOKING_ADD_URL = "http://api.service.example/b/booking.add?";//预约看车

    /**
     * 预约看车。args 依次为车系 id、时间、姓名、手机号、地址；成功时交出服务端的 message
     */
    public static class AddAppointmentModel extends BaseNetModelImpl {
        public AddAppointmentModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestCode, String... args) {
            // args must hold at least five values in this order, or indexing throws
            // ArrayIndexOutOfBoundsException before any request is sent.
            HashMap<String, String> params = new HashMap<>();
            params.put("pserid", args[0]);
            params.put("time", args[1]);
            params.put("name", args[2]);
            params.put("mobile", args[3]);
            params.put("address", args[4]);
            // The same map is both the POST body and the signature input, so any field added to it
            // is also signed.
            httpLoader.postAsync("预约看车", BOOKING_ADD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, BaseBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            AddAppointmentModel.this.listener.onSuccess(requestCode, bean.getMessage());
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
