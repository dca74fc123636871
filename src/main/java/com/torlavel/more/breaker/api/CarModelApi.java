/*
 * Two requests about car ownership: AddCarAuthModel posts a car certification form, and
 * BookingCarListModel fetches the viewing-booking list with GET. Each builds a HashMap from args,
 * signs that map into headers with RubyValidateUtil, and sends asynchronously. Each answers
 * through the listener passed to its constructor, with the original requestCode. Code 200 goes to
 * onSuccess; any other parsed reply goes to showEmessage.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_bean.BaseBean;
import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.BookingCarListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 爱车认证与车主中心
 */
public class CarModelApi {

    static final String CAR_AUTH_URL = "http://api.service.example/u/user.car.auth?";//爱车认证
    static final String BOOKING_LIST_URL = "http://api.service.example/b/booking.list?";//预约看车记录

    /**
     * 爱车认证。args 依次为车辆 id、行驶证图片地址、车牌号、手机号；成功时交出服务端的 message
     */
    public static class AddCarAuthModel extends BaseNetModelImpl {
        public AddCarAuthModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestCode, String... args) {
            // Needs four args in the documented order; fewer throws ArrayIndexOutOfBoundsException
            // before anything is sent.
            HashMap<String, String> params = new HashMap<>();
            params.put("id", args[0]);
            params.put("url", args[1]);
            params.put("plate", args[2]);
            params.put("mobile", args[3]);
            // For POST, the map travels as the form body rather than in the URL, and the same map
            // is signed for the headers.
            httpLoader.postAsync("爱车认证", CAR_AUTH_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, BaseBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // Only the server's message string is handed on, for display; the bean
                            // itself is not.
                            AddCarAuthModel.this.listener.onSuccess(requestCode, bean.getMessage());
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 预约看车记录。args[0] 为品牌 id，以 pid 发送
     */
    public static class BookingCarListModel extends BaseNetModelImpl {
        public BookingCarListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestCode, String... args) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pid", args[0]);
            // For GET, the params are merged into the query URL instead, while the signature
            // headers still come from the map.
            String url = RubyValidateUtil.mergeHeadersByGet(BOOKING_LIST_URL, params);
            httpLoader.getAsync("预约看车记录", url, new OnIOSHttpLoaderCallBackImpl<BookingCarListBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, BookingCarListBean bean) {
                    // super.onResponse runs first, before any checks, on every reply.
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            List<BookingCarListBean.DataBean> data = bean.getData();
                            // A null list is replaced by an empty one, so the listener receives a
                            // List even when there are no bookings.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            BookingCarListModel.this.listener.onSuccess(requestCode, data);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
