/*
 * Fetches the header and the tag list for one car series page. Both models put args[0] into a
 * one-entry map as pserid, merge it into a GET URL, sign the same map into headers, and report
 * through the listener given at construction. They differ in what counts as success: the header
 * needs code 200 and non-null data, while the tag list accepts code 200 with any data. Every other
 * parsed reply goes to showEmessage.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.CarDetailHeaderBean;
import com.torlavel.more.breaker.bean.CarDetailTitleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车型主页
 */
public class CarApi {

    static final String CAR_HEADER_URL = "http://api.service.example/c/car.header?";//车型标题头
    static final String CAR_TITLE_URL = "http://api.service.example/c/car.title?";//车型标签列表

    /**
     * 车型标题头。args[0] 为车系 id，以 pserid 发送
     */
    public static class CarTypeHeaderModel extends BaseNetModelImpl {
        public CarTypeHeaderModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestCode, String... args) {
            // Only args[0] is read; an empty args array throws ArrayIndexOutOfBoundsException.
            HashMap<String, String> params = new HashMap<>();
            params.put("pserid", args[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(CAR_HEADER_URL, params);
            httpLoader.getAsync("车型标题头", url, new OnIOSHttpLoaderCallBackImpl<CarDetailHeaderBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, CarDetailHeaderBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    // Both onSuccess and showEmessage sit behind checkResponseIsNotNull, so a
                    // reply it rejects reaches neither of them from here.
                    if (checkResponseIsNotNull(bean)) {
                        CarDetailHeaderBean.DataBean data = bean.getData();
                        // A 200 reply with null data is treated as an error and shown, so
                        // onSuccess always receives a DataBean.
                        if (bean.getCode() == 200 && data != null) {
                            CarTypeHeaderModel.this.listener.onSuccess(requestCode, data);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 车型标签列表。args[0] 为车系 id；200 时列表为空也交给 onSuccess
     */
    public static class CarTypeTitleModel extends BaseNetModelImpl {
        public CarTypeTitleModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestCode, String... args) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pserid", args[0]);
            // mergeHeadersByGet builds the final query URL from the base and the params. The same
            // params also feed mergeSignHeaders below.
            String url = RubyValidateUtil.mergeHeadersByGet(CAR_TITLE_URL, params);
            httpLoader.getAsync("车型标签列表", url, new OnIOSHttpLoaderCallBackImpl<CarDetailTitleBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, CarDetailTitleBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            List<CarDetailTitleBean.DataBean> data = bean.getData();
                            // A missing list becomes an empty ArrayList, so onSuccess always gets
                            // a non-null List, and an empty result still counts as success.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            CarTypeTitleModel.this.listener.onSuccess(requestCode, data);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
