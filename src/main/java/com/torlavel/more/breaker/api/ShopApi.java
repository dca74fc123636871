/*
 * Drives the paid features over the network: tip amounts, goods orders and WeChat payment, plus a
 * parallel flow for Q&A vouchers. Each nested model turns its String arguments into a param map
 * and sends it with signing headers from RubyValidateUtil.mergeSignHeaders and the user agent. A
 * code of 200 is reported to the listener via onSuccess with the caller's requestId; anything else
 * goes to showEmessage. The order models require a non-null data object as well as code 200. The
 * payment and result models take an order number through the order_number field.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_bean.BaseBean;
import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.AskListBean;
import com.torlavel.more.breaker.bean.PayByWechatBean;
import com.torlavel.more.breaker.bean.PayMakeOrderBean;
import com.torlavel.more.breaker.bean.PayMoneyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopApi {

    /**
     * Paths for the tip purchase flow: list amounts, create an order, pay via WeChat, then query
     * the result.
     */
    static final String GOODS_LIST_URL = "http://server.example/goods/list?";                          //打赏金额列表
    static final String GOODS_CREATE_URL = "http://server.example/goods/create?";                      //创建订单
    static final String WECHAT_PAY_URL = "http://server.example/pay/wechat.go?";                      //微信支付
    static final String PAY_RESULT_URL = "http://server.example/goods/pay.result?";                    //支付结果查询

    /**
     * Paths for the voucher flow, which has its own list, order and WeChat-pay endpoints but
     * shares the result query.
     */
    static final String ASK_LIST_URL = "http://server.example/goods/ask.list?";                        //问答券信息
    static final String ASK_CREATE_URL = "http://server.example/goods/ask.create?";                    //问答券下单
    static final String ASK_WECHAT_PAY_URL = "http://server.example/pay/wechat.ask.go?";               //问答券微信支付


    /**
     * 打赏金额获取
     */
    public static class TipAmountModel extends BaseNetModelImpl {

        public TipAmountModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            HashMap<String, String> params = new HashMap<>();

            // No params, so the URL and the signing headers are both built from an empty map.
            String url = RubyValidateUtil.mergeHeadersByGet(GOODS_LIST_URL, params);
            httpLoader.getAsync("打赏金额获取", url, new OnIOSHttpLoaderCallBackImpl<PayMoneyBean>(listener) {
                @Override
                public void onResponse(String tag, String result, PayMoneyBean data) {
                    super.onResponse(tag, result, data);
                    PayMoneyBean payMoneyBean = (PayMoneyBean) data;
                    if (checkResponseIsNotNull(payMoneyBean)) {
                        int code = payMoneyBean.getCode();
                        List<PayMoneyBean.DataBean> moneyList = payMoneyBean.getData();
                        // A null amount list becomes an empty list before the code check, so on
                        // success the listener never receives null.
                        if (moneyList == null) {
                            moneyList = new ArrayList<>();
                        }
                        if (code == 200) {
                            TipAmountModel.this.listener.onSuccess(requestId, moneyList);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 下单
     */
    public static class GoodsOrderCreateModel extends BaseNetModelImpl {

        public GoodsOrderCreateModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            // Two strings are required, goods_token then skill_token; a shorter array throws
            // before any request.
            String goods_token = strings[0];
            String skill_token = strings[1];
            HashMap<String, String> params = new HashMap<>();
            params.put("goods_token", goods_token);
            params.put("skill_token", skill_token);

            // POST with params as the body; the same map is passed to mergeSignHeaders so the
            // signature covers the sent fields.
            httpLoader.postAsync("下单", GOODS_CREATE_URL, new OnIOSHttpLoaderCallBackImpl<PayMakeOrderBean>(listener) {
                @Override
                public void onResponse(String tag, String result, PayMakeOrderBean data) {
                    super.onResponse(tag, result, data);
                    PayMakeOrderBean payMakeOrderBean = (PayMakeOrderBean) data;
                    if (checkResponseIsNotNull(payMakeOrderBean)) {
                        PayMakeOrderBean.DataBean orderDetail = payMakeOrderBean.getData();
                        int code = payMakeOrderBean.getCode();
                        // Both conditions must hold: a code of 200 with null data is treated like
                        // an error and goes to showEmessage.
                        if (orderDetail != null && code == 200) {
                            GoodsOrderCreateModel.this.listener.onSuccess(requestId, orderDetail);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    /**
     * 微信支付
     * 服务端返回@{@link PayByWechatBean.DataBean}数据
     */
    public static class WechatPayModel extends BaseNetModelImpl {

        public WechatPayModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            // strings[0] is the order number and is sent as order_number, the same field
            // PayResultModel uses.
            String orderID = strings[0];
            HashMap<String, String> params = new HashMap<>();
            params.put("order_number", orderID);
            httpLoader.postAsync("支付-微信", WECHAT_PAY_URL, new OnIOSHttpLoaderCallBackImpl<PayByWechatBean>(listener) {
                @Override
                public void onResponse(String tag, String result, PayByWechatBean data) {
                    super.onResponse(tag, result, data);
                    PayByWechatBean payByWechatBean = (PayByWechatBean) data;
                    if (checkResponseIsNotNull(payByWechatBean)) {
                        PayByWechatBean.DataBean payData = payByWechatBean.getData();
                        int code = payByWechatBean.getCode();
                        // A payment response counts as success only when it has a non-null
                        // DataBean and code 200.
                        if (payData != null && code == 200) {
                            WechatPayModel.this.listener.onSuccess(requestId, payData);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));

        }
    }

    /**
     * 支付结果查询
     * 成功时回调订单号
     */
    public static class PayResultModel extends BaseNetModelImpl {

        public PayResultModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            // Declared final so the callback can capture it and echo it back on success.
            final String orderNumber = strings[0];
            HashMap<String, String> params = new HashMap<>();
            params.put("order_number", orderNumber);

            // Unlike the payment POSTs, the order number travels in the query string built by
            // mergeHeadersByGet.
            String url = RubyValidateUtil.mergeHeadersByGet(PAY_RESULT_URL, params);
            httpLoader.getAsync("支付结果查询", url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String result, BaseBean data) {
                    super.onResponse(tag, result, data);
                    if (checkResponseIsNotNull(data)) {
                        if (data.getCode() == 200) {
                            // The listener gets the order number it asked about, not the response
                            // body, so it can match the result to its order.
                            PayResultModel.this.listener.onSuccess(requestId, orderNumber);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * ==============================问答券相关==========================
     */

    /**
     * 问答券信息
     */
    public static class AskListModel extends BaseNetModelImpl {

        public AskListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            HashMap<String, String> params = new HashMap<>();

            // The fixed URL is used without mergeHeadersByGet; the empty params only feed the
            // signing headers.
            httpLoader.getAsync("问答券信息",ASK_LIST_URL, new OnIOSHttpLoaderCallBackImpl<AskListBean>(listener) {
                @Override
                public void onResponse(String tag, String result, AskListBean data) {
                    super.onResponse(tag, result, data);
                    AskListBean askListBean = (AskListBean) data;
                    if (checkResponseIsNotNull(askListBean)) {
                        int code = askListBean.getCode();
                        // No empty-list substitution here, unlike TipAmountModel, so on code 200
                        // the listener may receive null.
                        List<AskListBean.DataBean> moneyList = askListBean.getData();
                        if (code == 200) {
                            AskListModel.this.listener.onSuccess(requestId, moneyList);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 问答券下单
     * 服务端返回@{@link PayMakeOrderBean.DataBean}数据
     */
    public static class AskOrderCreateModel extends BaseNetModelImpl {

        public AskOrderCreateModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            // Only goods_token is sent; there is no skill_token as in GoodsOrderCreateModel.
            String goods_token = strings[0];
            HashMap<String, String> params = new HashMap<>();
            params.put("goods_token", goods_token);
            httpLoader.postAsync("问答券下单", ASK_CREATE_URL, new OnIOSHttpLoaderCallBackImpl<PayMakeOrderBean>(listener) {
                @Override
                public void onResponse(String tag, String result, PayMakeOrderBean data) {
                    super.onResponse(tag, result, data);
                    PayMakeOrderBean payMakeOrderBean = (PayMakeOrderBean) data;
                    if (checkResponseIsNotNull(payMakeOrderBean)) {
                        PayMakeOrderBean.DataBean orderDetail = payMakeOrderBean.getData();
                        int code = payMakeOrderBean.getCode();
                        // Same rule as the goods order: null data with code 200 goes to
                        // showEmessage.
                        if (orderDetail != null && code == 200) {
                            AskOrderCreateModel.this.listener.onSuccess(requestId, orderDetail);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * 问答券微信支付
     * 服务端返回@{@link PayByWechatBean.DataBean}数据
     */
    public static class AskWechatPayModel extends BaseNetModelImpl {

        public AskWechatPayModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int requestId, String... strings) {
            String orderID = strings[0];
            HashMap<String, String> params = new HashMap<>();
            params.put("order_number", orderID);
            // Identical in shape to WechatPayModel but aimed at the voucher payment endpoint;
            // strings[0] is required as order_number.
            httpLoader.postAsync("问答券支付-微信", ASK_WECHAT_PAY_URL, new OnIOSHttpLoaderCallBackImpl<PayByWechatBean>(listener) {
                @Override
                public void onResponse(String tag, String result, PayByWechatBean data) {
                    super.onResponse(tag, result, data);
                    PayByWechatBean payByWechatBean = (PayByWechatBean) data;
                    if (checkResponseIsNotNull(payByWechatBean)) {
                        PayByWechatBean.DataBean payData = payByWechatBean.getData();
                        int code = payByWechatBean.getCode();
                        if (payData != null && code == 200) {
                            AskWechatPayModel.this.listener.onSuccess(requestId, payData);
                        } else {
                            showEmessage(data);
                        }
                    }
                }
            }, params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
}
