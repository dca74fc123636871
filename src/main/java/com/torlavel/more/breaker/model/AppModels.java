/*
 * Provides two network models for the traffic-violation query, one for the list of cities and one
 * for the number of queries left. Each receiveData builds an empty parameter map, makes the GET
 * url with RubyValidateUtil.mergeHeadersByGet and sends it through the inherited httpLoader,
 * together with the user agent and the headers from mergeSignHeaders. The callback lets the base
 * callback run first, then requires a non-null bean with code 200 before it calls the model's
 * listener with the caller's requestCode. Any other code goes to showEmessage.
 */
package com.torlavel.more.breaker.model;

import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.WecheBaseBean;
import com.torlavel.more.breaker.bean.WecheCityBean;
import com.torlavel.more.breaker.bean.WecheLeaveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 违章查询的城市与剩余次数
 */
public class AppModels {

    /**
     * Package-private, so other classes in this package can read both urls.
     */
    static final String WECHE_CITY_URL = "http://api.service.example/w/weche.city?";//违章查询城市
    static final String WECHE_LEAVE_URL = "http://api.service.example/w/weche.leave?";//违章查询剩余次数

    /**
     * 城市列表的返回，列表在 data 下
     */
    public static class CityListBean extends WecheBaseBean {
        /**
         * Filled from the response when it is parsed into this bean, and null when the response
         * has no list; CityListModel replaces null with an empty list.
         */
        private List<WecheCityBean> data;

        public List<WecheCityBean> getData() {
            return data;
        }
    }

    /**
     * 违章查询城市。200 时列表为空也交给 onSuccess
     */
    public static class CityListModel extends BaseNetModelImpl {
        public CityListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestCode, String... args) {
            HashMap<String, String> params = new HashMap<>();
            // The same map goes to both mergeHeadersByGet and mergeSignHeaders, so any parameter
            // has to be put in before this line to reach both the url and the headers.
            String url = RubyValidateUtil.mergeHeadersByGet(WECHE_CITY_URL, params);
            httpLoader.getAsync("违章查询城市", url, new OnIOSHttpLoaderCallBackImpl<CityListBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, CityListBean bean) {
                    // The base callback runs before the checks below, so its own handling of the
                    // response always comes first.
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            List<WecheCityBean> data = bean.getData();
                            // Replacing null means onSuccess always gets a non-null list on code
                            // 200, and an empty list means no cities.
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            // CityListModel.this reaches the model's listener field rather than a
                            // listener of the anonymous callback.
                            CityListModel.this.listener.onSuccess(requestCode, data);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 违章查询剩余次数；成功时交出整个 WecheLeaveBean
     */
    public static class LeaveCountModel extends BaseNetModelImpl {
        public LeaveCountModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestCode, String... args) {
            HashMap<String, String> params = new HashMap<>();
            String url = RubyValidateUtil.mergeHeadersByGet(WECHE_LEAVE_URL, params);
            httpLoader.getAsync("违章查询剩余次数", url, new OnIOSHttpLoaderCallBackImpl<WecheLeaveBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, WecheLeaveBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // Hands on the whole bean, not a field of it, so the caller reads the
                            // count itself.
                            LeaveCountModel.this.listener.onSuccess(requestCode, bean);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
