/*
 * Requests skill information from a fixed endpoint and hands the raw response text to the
 * listener. The URL is used as written, with no parameters merged in. Sign headers are built from
 * an empty map. The response is parsed only into BaseBean, and success here means code 0, not 200.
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
 * 获取技师信息
 */

public class SkillInfoModel extends BaseNetModelImpl {
    public SkillInfoModel(OnNetLoadedListener listener) {
        super(listener);
    }

    @Override
    public void receiveData(final int page, String... objects) {

        HashMap<String,String> map=new HashMap<>();

        // The page is echoed back as the onSuccess index, and its value does not affect the
        // request.
        final int index = page;
        String url = "http://203.0.113.10:8090/api.php?r=skill/skill/SkillInfo";
        httpLoader.getAsync("test", url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener){
            @Override
            public void onResponse(String where, String strResponse, BaseBean bean) {
                super.onResponse(where, strResponse, bean);
                if(checkResponseIsNotNull(bean)){
                    if(bean.getCode()==0)
                    {
                        // The unparsed response string is forwarded, so the listener must parse
                        // the skill data itself.
                        listener.onSuccess(index,strResponse);
                    }
                    else
                        showEmessage(bean);
                }
            }
        }, UserAgentUtil.getHttpUA(),RubyValidateUtil.mergeSignHeaders(map));
    }

}
