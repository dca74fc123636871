/*
 * Loads one page of a car series' question-and-answer list for the car model home page.
 * receiveData sends the series id, tab type and page through the inherited httpLoader. On a 200
 * response with data, it hands the list to listener.onSuccess with the same page number.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.ToutiaoQaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车型主页的问答
 */
public class QaApi {

    static final String CAR_QUESTION_URL = "http://api.service.example/c/car.question?";//车型问答列表

    /**
     * 车型问答列表。requestCode 为页码，args[0] 为车系 id，args[1] 为标签类型
     */
    public static class CarTypeQaModel extends BaseNetModelImpl {
        public CarTypeQaModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... args) {
            // Only args[0] and args[1] are read, so fewer than two args throws before any request
            // is sent. For example, page 1 with "88","1" sends pserid=88, type=1, page=1.
            HashMap<String, String> params = new HashMap<>();
            params.put("pserid", args[0]);
            params.put("type", args[1]);
            params.put("page", page + "");
            // The URL and the sign headers both come from params, so params must be complete at
            // this point.
            String url = RubyValidateUtil.mergeHeadersByGet(CAR_QUESTION_URL, params);
            httpLoader.getAsync("车型问答列表", url, new OnIOSHttpLoaderCallBackImpl<ToutiaoQaBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, ToutiaoQaBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        ToutiaoQaBean.DataBeanX data = bean.getData();
                        if (bean.getCode() == 200 && data != null) {
                            List<ToutiaoQaBean.DataBeanX.DataBean> list = data.getData();
                            // An absent list becomes an empty one, so the listener never gets
                            // null.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            CarTypeQaModel.this.listener.onSuccess(page, list);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
