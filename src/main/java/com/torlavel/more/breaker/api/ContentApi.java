/*
 * Loads one page of a car series' article and video list for the car model home page. receiveData
 * builds the query from the page number and args, then sends it through the inherited httpLoader.
 * On a 200 response it passes the list to listener.onSuccess with the same page number.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.ToutiaoContentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车型主页的文章、视频
 */
public class ContentApi {

    static final String CAR_CONTENT_URL = "http://api.service.example/c/car.content?";//车型内容列表

    /**
     * 车型内容列表。requestCode 为页码，args[0] 为车系 id，args[1] 为标签类型（见 CarDetailTitleBean）
     */
    public static class CarTypeHomeListModel extends BaseNetModelImpl {
        public CarTypeHomeListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... args) {
            // args needs at least two entries. For example, page 2 with args "123","3" gives
            // pserid=123, type=3, page=2.
            HashMap<String, String> params = new HashMap<>();
            params.put("pserid", args[0]);
            params.put("type", args[1]);
            params.put("page", page + "");
            // The same map builds both the URL and the signed headers, so any new parameter must
            // be put in before this line.
            String url = RubyValidateUtil.mergeHeadersByGet(CAR_CONTENT_URL, params);
            httpLoader.getAsync("车型内容列表", url, new OnIOSHttpLoaderCallBackImpl<ToutiaoContentBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, ToutiaoContentBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        ToutiaoContentBean.DataBeanX data = bean.getData();
                        // Any other code, or no data object, goes to showEmessage, and the
                        // listener gets nothing for this page.
                        if (bean.getCode() == 200 && data != null) {
                            List<ToutiaoContentBean.DataBeanX.DataBean> list = data.getData();
                            // A null list becomes an empty one, so the listener never sees null.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            CarTypeHomeListModel.this.listener.onSuccess(page, list);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
