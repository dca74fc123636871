/*
 * Fetches the brand zone data for one brand. receiveData sends the brand id through the inherited
 * httpLoader. When the response has code 200 and a data object, it passes that single DataBean to
 * listener.onSuccess; otherwise showEmessage handles it.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.PingpaiInfoBean;

import java.util.HashMap;

/**
 * 品牌专区
 */
public class ServerApi {

    static final String BRAND_INFO_URL = "http://api.service.example/b/brand.info?";//品牌专区

    /**
     * 品牌专区。args[0] 为品牌 id，以 pid 发送
     */
    public static class PingpaiInfoModel extends BaseNetModelImpl {
        public PingpaiInfoModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestCode, String... args) {
            // Only args[0] is read, so an empty args throws before the request is sent. This map
            // feeds both the URL and the sign headers.
            HashMap<String, String> params = new HashMap<>();
            params.put("pid", args[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(BRAND_INFO_URL, params);
            httpLoader.getAsync("品牌专区", url, new OnIOSHttpLoaderCallBackImpl<PingpaiInfoBean>(listener) {
                @Override
                public void onResponse(String tag, String strResponse, PingpaiInfoBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        PingpaiInfoBean.DataBean data = bean.getData();
                        if (bean.getCode() == 200 && data != null) {
                            // requestCode is passed through unchanged, so a caller running several
                            // requests on one listener can tell the replies apart.
                            PingpaiInfoModel.this.listener.onSuccess(requestCode, data);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
