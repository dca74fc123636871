/*
 * Runs the traffic-violation lookup. receiveData puts the four args into a map, has
 * RubyValidateUtil merge them into the query URL, and issues an asynchronous GET whose signature
 * headers come from the same map. The callback passes the whole parsed bean to onSuccess on code
 * 200 and otherwise shows the server's message.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.WecheSearchBean;

import java.util.HashMap;

/**
 * 违章查询
 */
public class AppApi {

    static final String WECHE_SEARCH_URL = "http://api.service.example/w/weche.search?";//违章查询

    /**
     * 违章查询。args 依次为车牌号、发动机号、车架号、城市拼音；成功时交出整个 WecheSearchBean
     */
    public static class ViolationSearchModel extends BaseNetModelImpl {
        public ViolationSearchModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestCode, String... args) {
            // Needs at least four args; fewer throws ArrayIndexOutOfBoundsException before the
            // request is made.
            HashMap<String, String> params = new HashMap<>();
            params.put("chepai", args[0]);
            params.put("fadongji", args[1]);
            params.put("chejia", args[2]);
            params.put("city", args[3]);
            String url = RubyValidateUtil.mergeHeadersByGet(WECHE_SEARCH_URL, params);
            // requestCode is final so the anonymous callback can hand it back unchanged, letting
            // the listener tell requests apart.
            httpLoader.getAsync("违章查询", url, new OnIOSHttpLoaderCallBackImpl<WecheSearchBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, WecheSearchBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // The whole bean, not only its data, reaches the listener, so the
                            // listener must unpack the result itself.
                            ViolationSearchModel.this.listener.onSuccess(requestCode, bean);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
