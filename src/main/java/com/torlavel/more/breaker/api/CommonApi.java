/*
 * Defines one network model per server call for shared app features: access tokens, daily point
 * rewards, sign-in, batch likes and favorites, app initialisation and ads. Each model builds a
 * param map in receiveData from its String varargs. It then sends a GET, with params merged into
 * the URL by RubyValidateUtil.mergeHeadersByGet, or a POST with params as the body. Signing
 * headers from mergeSignHeaders(params) and the user agent go with every request. The anonymous
 * callback reports a code of 200 to the listener through onSuccess(requestId, payload), tagged
 * with the caller's requestId, and passes any other code to showEmessage.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_bean.BaseBean;
import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.ChannelUtil;
import com.pritetra.lib_base.base_utils.PhoneUtil;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.bean.AdBean;
import com.torlavel.more.breaker.bean.AliTokenBean;
import com.torlavel.more.breaker.bean.AppInitBean;
import com.torlavel.more.breaker.bean.QiniuTokenBean;
import com.torlavel.more.breaker.util.MacAddressUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonApi {

    /**
     * Endpoint bases shared by the models below; the GET models append their query through
     * mergeHeadersByGet, while the POST and fixed-URL models send these strings as they are.
     */
    static final String AD_URL = "http://server.example/y/yijian.ad?";
    static final String DEVICE_QUERY_URL = "http://server.example/c/device.query?";
    static final String POINTS_ADD_URL = "http://server.example/c/points.add?";
    static final String QINIU_TOKEN_URL = "http://server.example/c/qiniu.token?";
    static final String ALI_TOKEN_URL = "http://server.example/c/alysts.token?";
    static final String INTEGRAL_LOGIN_URL = "http://server.example/c/integral.login?";
    static final String INTEGRAL_READ_URL = "http://server.example/c/integral.read?";
    static final String INTEGRAL_SHARE_URL = "http://server.example/c/integral.share?";
    static final String LIKES_MANY_ADD_URL = "http://server.example/c/likes.manyadd?";
    static final String FAVORITE_MANY_ADD_URL = "http://server.example/c/favorite.manyadd?";

    /**
     * 获取阿里token
     */
    public static class AliTokenModel extends BaseNetModelImpl {

        public AliTokenModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            // No params are sent, but the empty map still feeds both mergeHeadersByGet and
            // mergeSignHeaders, so the URL and the signing headers are derived from the same set.
            HashMap<String, String> params = new HashMap<>();

            String url = RubyValidateUtil.mergeHeadersByGet(ALI_TOKEN_URL, params);
            // requestId is final so the anonymous callback can capture it and hand it back
            // unchanged, letting one listener tell concurrent requests apart.
            httpLoader.getAsync("获取阿里token", url, new OnIOSHttpLoaderCallBackImpl<AliTokenBean>(listener) {
                public void onResponse(String tag, String result, AliTokenBean data) {
                    super.onResponse(tag, result, data);
                    AliTokenBean aliTokenBean = (AliTokenBean) data;
                    // If checkResponseIsNotNull rejects the bean, neither onSuccess nor
                    // showEmessage is reached from this method.
                    if (checkResponseIsNotNull(aliTokenBean)) {
                        int code = aliTokenBean.getCode();
                        if (code == 200) {
                            AliTokenBean.DataBean dataBean = aliTokenBean.getData();
                            // Only the inner DataBean reaches the listener, not the code or
                            // message wrapper.
                            AliTokenModel.this.listener.onSuccess(requestId, dataBean);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    /**
     * 获取七牛token
     */
    public static class QiniuTokenModel extends BaseNetModelImpl {

        public QiniuTokenModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {

            HashMap<String, String> params = new HashMap<>();
            // Same flow as AliTokenModel: empty params, signed GET, and on code 200 the
            // QiniuTokenBean.DataBean is delivered.
            String url = RubyValidateUtil.mergeHeadersByGet(QINIU_TOKEN_URL, params);

            httpLoader.getAsync("获取七牛token", url, new OnIOSHttpLoaderCallBackImpl<QiniuTokenBean>(listener) {
                public void onResponse(String tag, String result, QiniuTokenBean data) {
                    super.onResponse(tag, result, data);
                    QiniuTokenBean qiniuTokenBean = (QiniuTokenBean) data;
                    if (checkResponseIsNotNull(qiniuTokenBean)) {
                        if (qiniuTokenBean.getCode() == 200) {
                            QiniuTokenBean.DataBean dataBean = qiniuTokenBean.getData();
                            QiniuTokenModel.this.listener.onSuccess(requestId, dataBean);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 每日分享积分
     */
    public static class DailyShareScoreModel extends BaseNetModelImpl {

        public DailyShareScoreModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            // Callers must pass at least two strings, type then id; fewer throws
            // ArrayIndexOutOfBoundsException before any request is sent.
            String resourceType = strings[0];
            String ThirdID = strings[1];
            HashMap<String, String> params = new HashMap<>();
            params.put("type", resourceType);
            params.put("id", ThirdID);

            String url = RubyValidateUtil.mergeHeadersByGet(INTEGRAL_SHARE_URL, params);
            httpLoader.getAsync("每日分享积分", url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                public void onResponse(String tag, String result, BaseBean data) {
                    super.onResponse(tag, result, data);
                    if (checkResponseIsNotNull(data)) {
                        if (data.getCode() == 200) {
                            // The raw response text is delivered rather than the parsed BaseBean,
                            // so the listener parses any extra fields itself.
                            DailyShareScoreModel.this.listener.onSuccess(requestId, result);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 每日阅读积分
     */
    public static class DailyReadScoreModel extends BaseNetModelImpl {

        public DailyReadScoreModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            HashMap<String, String> params = new HashMap<>();

            // The fixed URL is used without mergeHeadersByGet; the empty params map only feeds the
            // signing headers.
            httpLoader.getAsync("每日阅读积分", INTEGRAL_READ_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                public void onResponse(String tag, String result, BaseBean data) {
                    super.onResponse(tag, result, data);
                    if (checkResponseIsNotNull(data)) {
                        if (data.getCode() == 200) {
                            DailyReadScoreModel.this.listener.onSuccess(requestId, result);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 批量收藏
     */
    public static class FavoriteManyAddModel extends BaseNetModelImpl {

        public FavoriteManyAddModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            // strings[0] is required and is sent as the form field third_id.
            String ThirdID = strings[0];
            HashMap<String, String> params = new HashMap<>();
            params.put("third_id", ThirdID);

            httpLoader.postAsync("批量收藏", FAVORITE_MANY_ADD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                public void onResponse(String tag, String result, BaseBean data) {
                    super.onResponse(tag, result, data);
                    if (checkResponseIsNotNull(data)) {
                        if (data.getCode() == 200) {
                            // Success carries Boolean true; LikesManyAddModel reports false, so a
                            // listener shared by both can tell which call completed.
                            FavoriteManyAddModel.this.listener.onSuccess(requestId, true);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 批量点赞
     */
    public static class LikesManyAddModel extends BaseNetModelImpl {

        public LikesManyAddModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            String ThirdID = strings[0];
            HashMap<String, String> params = new HashMap<>();
            params.put("third_id", ThirdID);

            httpLoader.postAsync("批量点赞", LIKES_MANY_ADD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                public void onResponse(String tag, String result, BaseBean data) {
                    super.onResponse(tag, result, data);
                    if (checkResponseIsNotNull(data)) {
                        if (data.getCode() == 200) {
                            // Success carries Boolean false, the counterpart of
                            // FavoriteManyAddModel's true.
                            LikesManyAddModel.this.listener.onSuccess(requestId, false);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));

        }
    }

    /**
     * 每日登录积分
     */
    public static class DailyLoginScoreModel extends BaseNetModelImpl {

        public DailyLoginScoreModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            HashMap<String, String> params = new HashMap<>();

            // Like DailyReadScoreModel, this GETs a fixed URL and delivers the raw result string
            // on code 200.
            httpLoader.getAsync("每日登录积分", INTEGRAL_LOGIN_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                public void onResponse(String tag, String result, BaseBean data) {
                    super.onResponse(tag, result, data);
                    if (checkResponseIsNotNull(data)) {
                        if (data.getCode() == 200) {
                            DailyLoginScoreModel.this.listener.onSuccess(requestId, result);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 签到
     */
    public static class SignInModel extends BaseNetModelImpl {

        public SignInModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            HashMap<String, String> params = new HashMap<>();

            // Same shape as the daily login call, aimed at POINTS_ADD_URL.
            httpLoader.getAsync("签到", POINTS_ADD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                public void onResponse(String tag, String result, BaseBean data) {
                    super.onResponse(tag, result, data);
                    if (checkResponseIsNotNull(data)) {
                        if (data.getCode() == 200) {
                            SignInModel.this.listener.onSuccess(requestId, result);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    /**
     * 初始化
     */
    public static class InitAppModel extends BaseNetModelImpl {

        public InitAppModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {

            // The IMEI is read outside the try block, so an exception from PhoneUtil.getIMEI
            // propagates and no request is sent.
            String phoneIMEI = PhoneUtil.getIMEI(UIUtils.getContext());
            // These defaults stay in effect for any value the try block fails to replace.
            String factory = "unknown";     //手机厂商
            String system_mobile_model = "unknown";       //手机型号
            String umeng_channel = "unknown";     //友盟渠道

            // Only a RuntimeException is caught; if one occurs after the phone state is read,
            // factory and model keep their values while the channel stays "unknown".
            try {
                com.vdolrm.lrmutils.OtherUtils.PhoneUtil.PhoneBean phoneBean = com.vdolrm.lrmutils.OtherUtils.PhoneUtil.getPhoneState(UIUtils.getContext());
                if (phoneBean != null) {
                    factory = phoneBean.getPhonepinpai();
                    system_mobile_model = phoneBean.getPhoneModel();
                }
                umeng_channel = ChannelUtil.getUmengChannel(UIUtils.getContext());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("factory", factory);
            params.put("mobile_model", system_mobile_model);
            params.put("identifier", phoneIMEI);
            // The MAC lookup is also outside the try, so its exceptions are not absorbed either.
            params.put("mac", MacAddressUtil.getMacAddress(UIUtils.getContext()));
            params.put("channel", umeng_channel);

            // Sent as a POST with params as the body; the same map drives the signing headers.
            httpLoader.postAsync("初始化接口", DEVICE_QUERY_URL, new OnIOSHttpLoaderCallBackImpl<AppInitBean>(listener) {
                public void onResponse(String tag, String result, AppInitBean data) {
                    super.onResponse(tag, result, data);
                    AppInitBean appInitBean = (AppInitBean) data;
                    if (checkResponseIsNotNull(appInitBean)) {
                        int code = appInitBean.getCode();
                        AppInitBean.DataBean appInitData = appInitBean.getData();
                        if (code == 200) {
                            if (appInitData != null) {
                                //保存服务端返回的sec
                                String[] sec = appInitData.getSec();
                                // Only the first element of sec is kept, and only when it is
                                // non-empty; otherwise the stored "sec" value from an earlier run
                                // is left untouched.
                                if (sec != null && sec.length > 0) {
                                    String key = sec[0];
                                    if (StringUtils.isNotEmpty(key)) {
                                        SharedPreferencesUtil.setParam(UIUtils.getContext(), "vdoInitOther", "sec", key);
                                    }
                                }
                            }
                            // onSuccess runs on any code 200, even when data was null, so the
                            // listener can receive null.
                            InitAppModel.this.listener.onSuccess(requestId, appInitData);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 广告
     */

    public static class AdModel extends BaseNetModelImpl {

        public AdModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            // strings[0] is required and is sent as the cid query parameter.
            String from = strings[0];
            HashMap<String, String> params = new HashMap<>();
            params.put("cid", from);
            String url = RubyValidateUtil.mergeHeadersByGet(AD_URL, params);

            httpLoader.getAsync("广告", url, new OnIOSHttpLoaderCallBackImpl<AdBean>(listener) {
                @Override
                public void onResponse(String tag, String result, AdBean data) {
                    super.onResponse(tag, result, data);
                    AdBean adBean = (AdBean) data;
                    if (checkResponseIsNotNull(adBean)) {
                        int code = adBean.getCode();
                        List<AdBean.DataBean> adData = adBean.getData();
                        // A missing list is replaced by an empty one before the code check, so a
                        // successful call never hands null to the listener.
                        if (adData == null) {
                            adData = new ArrayList<>();
                        }
                        if (code == 200) {
                            AdModel.this.listener.onSuccess(requestId, adData);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
