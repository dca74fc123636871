/*
 * Groups one request class per server endpoint; each turns positional string params into a
 * parameter map, sends it, and reports back to an OnNetLoadedListener. A caller creates the class
 * with its listener and calls receiveData(requestId, params...). The map is either merged into a
 * GET URL with RubyValidateUtil.mergeHeadersByGet or posted as the body. The same map is passed to
 * mergeSignHeaders for the headers, alongside the user agent from UserAgentUtil. Each reply
 * arrives as a parsed bean in an OnIOSHttpLoaderCallBackImpl: code 200 leads to
 * onSuccess(requestId, payload), and other codes lead to showEmessage. UserInfo and SkillInfo also
 * read a stored copy of the reply, keyed by URL and user id, before the network result arrives.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_bean.BaseBean;
import com.pritetra.lib_base.base_bean.LoginBean;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_bean.VersionCheckBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.BaseNetDBModel;
import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.pritetra.lib_base.base_utils.PhoneUtil;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.bean.AddressBean;
import com.torlavel.more.breaker.bean.AskFixersBean;
import com.torlavel.more.breaker.bean.CodeBean;
import com.torlavel.more.breaker.bean.CollectionCaseBean;
import com.torlavel.more.breaker.bean.ComplaintDetailBean;
import com.torlavel.more.breaker.bean.ComplaintListBean;
import com.torlavel.more.breaker.bean.FindFixerBean;
import com.torlavel.more.breaker.bean.MessageDetailBean;
import com.torlavel.more.breaker.bean.MsgListBean;
import com.torlavel.more.breaker.bean.MyBankCardAddBean;
import com.torlavel.more.breaker.bean.MyBankCardBean;
import com.torlavel.more.breaker.bean.MyCommentBean;
import com.torlavel.more.breaker.bean.MyWalletBean;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.bean.QuestionAllBean;
import com.torlavel.more.breaker.bean.RedPointBean;
import com.torlavel.more.breaker.bean.ShakeMyGoodsBean;
import com.torlavel.more.breaker.bean.ShakeNumGetBean;
import com.torlavel.more.breaker.bean.ShakingBean;
import com.torlavel.more.breaker.bean.ThirdBindBean;
import com.torlavel.more.breaker.bean.TixianBean;
import com.torlavel.more.breaker.bean.TixianListBean;
import com.torlavel.more.breaker.event.SmsCodeRejectedEvent;
import com.torlavel.more.breaker.util.MacAddressUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**

 * 单个Api模块维护工具类

 */

public class ApiService {
    public static final String CENTER = "center";

    /**
     * Endpoint constants shared by the request classes below. A class either passes its parameter
     * map with one of these to mergeHeadersByGet for a GET, or posts the map to it directly.
     */
    static final String SYS_MESSAGE_INS_URL = "http://api.service.example/h/sys_message.ins?";
    static final String MONEY_BAG_URL = "http://api.service.example/u/user.money.bag?";
    static final String BANK_LIST_URL = "http://api.service.example/f/flowwater.banklist?";
    static final String FLOW_OUT_LIST_URL = "http://api.service.example/f/flowwater.flowoutlist?";
    static final String FLOW_DO_SAVE_URL = "http://api.service.example/f/flowwater.dosave?";
    static final String FLOW_SAVE_BANK_URL = "http://api.service.example/f/flowwater.savebank?";
    static final String CURRENCY_UPBINDING_URL = "http://api.service.example/c/currency.upbinding?";

    static final String HISTORY_LIST_URL = "http://api.service.example/y/history.hlist?";
    static final String RECIPIENT_LIST_URL = "http://api.service.example/recipient/list?";
    static final String RECIPIENT_ADD_URL = "http://api.service.example/recipient/add?";
    static final String REMAIN_INFO_URL = "http://api.service.example/activity/remain.info?";
    static final String ADD_PRIZE_URL = "http://api.service.example/activity/add.prize?";
    static final String SHAKE_INFO_URL = "http://api.service.example/activity/shake.info?";

    static final String CURRENCY_UP_MOBILE_URL = "http://api.service.example/c/currency.up.mobile?";

    static final String USER_SKILLS_INFO_URL = "http://api.service.example/u/user.skills.info?";

    static final String COMPLAINT_CREATE_URL = "http://api.service.example/c/complaint.create?";
    static final String COMPLAINT_LIST_URL = "http://api.service.example/c/complaint.list?";
    static final String COMPLAINT_INFO_URL = "http://api.service.example/c/complaint.info?";

    static final String SMS_CODE_URL = "http://api.service.example/c/currency.sms.code?";
    static final String DEVICE_QUERY_URL = "http://api.service.example/c/device.query?";
    /**
     * Root endpoint; VersionCheck sends its request here with an empty map.
     */
    static final String BASE_URL = "http://api.service.example/";
    static final String SKILL_LOGIN_URL = "http://api.service.example/s/skill.login?";
    static final String SKILL_REGISTER_URL = "http://api.service.example/s/skill.register?";
    static final String USER_PASSWORD_URL = "http://api.service.example/u/user.password?";
    static final String SKILL_INFO_URL = "http://api.service.example/s/skill.info?";
    static final String SKILL_AUTH_URL = "http://api.service.example/s/skill.auth?";

    /* myself*/
    static final String USER_SAVE_INFO_URL = "http://api.service.example/u/user.save.info?";
    static final String USER_INFO_URL = "http://api.service.example/u/user.info?";

    /* message*/
    static final String SYS_MESSAGE_READ_URL = "http://api.service.example/h/sys_message.read?";
    static final String MESSAGE_LIST_URL = "http://api.service.example/c/message.list?";
    static final String SYS_MESSAGE_INDEX_URL = "http://api.service.example/h/sys_message.index?";
    static final String SYS_MESSAGE_PUSH_ART_URL = "http://api.service.example/h/sys_message.push_art?";
    static final String USER_ADD_CAR_URL = "http://api.service.example/u/user.add.car?";
    static final String YIJIAN_INDEX_URL = "http://api.service.example/y/yijian.index?";
    static final String TOPIC_ADD_URL = "http://api.service.example/y/topic.add?";

    /* user history*/
    static final String ORDER_MY_ASK_URL = "http://api.service.example/c/order.my.ask?";
    static final String ACTICLE_MY_LIST_URL = "http://api.service.example/f/acticle.my.list?";

    /* favorite*/
    static final String FAVORITE_ADD_URL = "http://api.service.example/c/favorite.add?";
    static final String FAVORITE_DEL_URL = "http://api.service.example/c/favorite.del?";

    /* like*/
    static final String LIKES_ADD_URL = "http://api.service.example/c/likes.add?";
    static final String LIKES_DEL_URL = "http://api.service.example/c/likes.del?";

    /* 红点接口*/
    static final String TIP_GET_URL = "http://api.service.example/c/tip.get?";

    /**
     * Public type strings. RedPoint copies whatever type it was asked for into its result, so
     * values like these let a shared listener tell replies apart.
     */
    public static final String MESSAGE_TYPE = "message";
    public static final String COMPLAIN_TYPE = "complain";

    /**
     * 【摇一摇】摇中奖品
     */
    public static class ShakePrize extends BaseNetModelImpl {
        /**
         * Hands the listener to BaseNetModelImpl, which supplies the listener and httpLoader
         * fields that receiveData and its callback use; every BaseNetModelImpl subclass below does
         * the same.
         */
        public ShakePrize(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Expects params[0] as activity_id; an empty array throws ArrayIndexOutOfBoundsException
         * before anything is sent. On code 200 the whole ShakingBean goes to onSuccess. Code
         * 406000 becomes onError("noTime"), a fixed string the caller can match instead of a
         * server message, and any other code is shown through showEmessage.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("activity_id", params[0]);
            // The query and the signature are built from the same map, so they describe the same
            // parameters; a put added after these lines would be in neither.
            String url = RubyValidateUtil.mergeHeadersByGet(ADD_PRIZE_URL, requstMap);

            // The first argument is a tag that the loader hands back to onResponse as tag; it
            // plays no part in routing the reply here.
            httpLoader.getAsync("砸车", url, new OnIOSHttpLoaderCallBackImpl<ShakingBean>(listener) {
                @Override
                public void onResponse(String tag, String response, ShakingBean bean) {
                    onPrizeResponse(tag, response, bean);
                }

                // super.onResponse runs first inside this helper, so the base callback sees the
                // raw reply before the code is examined. When checkResponseIsNotNull returns
                // false, nothing here calls the listener; the other callbacks in this class follow
                // the same order.
                public void onPrizeResponse(String tag, String response, ShakingBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        // Only 200 counts as success; the check order means 406000 is tested only
                        // for non-success replies.
                        if (code == 200) {
                            ShakePrize.this.listener.onSuccess(requestId, bean);
                        } else if (code == 406000) {
                            ShakePrize.this.listener.onError("noTime");
                        } else {
                            showEmessage(bean);
                        }
                    }

                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * -更换手机号
     */
    public static class ChangeMobile extends BaseNetModelImpl {
        public ChangeMobile(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Needs three params in order: code, old_mobile, new_mobile. The map is sent as a POST
         * body and also signed. On 200 the listener gets the constant true rather than any field
         * from the reply.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("code", params[0]);
            requstMap.put("old_mobile", params[1]);
            requstMap.put("new_mobile", params[2]);
            httpLoader.postAsync("更换手机号", CURRENCY_UP_MOBILE_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            ChangeMobile.this.listener.onSuccess(requestId, true);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 获取擅长维修的技师1个维修 + 3个推荐
     */
    public static class UserSkillsInfo extends BaseNetModelImpl {
        public UserSkillsInfo(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * params[0] goes out as sids. The reply's list is passed to onSuccess only when it is
         * non-null and the code is 200. A null list goes to showEmessage whatever the code, so an
         * empty list from the server reaches the listener while a missing one does not.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("sids", params[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(USER_SKILLS_INFO_URL, requstMap);

            httpLoader.getAsync("快速提问技师信息", url,
                    new OnIOSHttpLoaderCallBackImpl<AskFixersBean>(listener) {
                        @Override
                        public void onResponse(String tag, String response, AskFixersBean bean) {
                            onSkillFixersResponse(tag, response, bean);
                        }

                        // Same helper pattern as ShakePrize: base handling first, then the bean is
                        // checked.
                        public void onSkillFixersResponse(String tag, String response, AskFixersBean bean) {
                            super.onResponse(tag, response, bean);
                            if (checkResponseIsNotNull(bean)) {
                                int code = bean.getCode();
                                List<FindFixerBean.DataBeanX.DataBean> fixers = bean.getData();
                                if (fixers != null) {
                                    if (fixers == null)
                                        fixers = new ArrayList<>();
                                    if (code == 200) {
                                        UserSkillsInfo.this.listener.onSuccess(requestId, fixers);
                                    } else {
                                        showEmessage(bean);
                                    }
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 【摇一摇】我的奖品
     */
    public static class MyShakeGoods extends BaseNetModelImpl {
        public MyShakeGoods(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Paged list: params[0] is the activity_id, and requestId itself is sent as page. For
         * example, requestId 2 requests page "2", and the same 2 comes back as onSuccess's first
         * argument. The map is a raw HashMap, so put accepts any type, but only strings are put
         * here.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap requstMap = new HashMap<>();
            requstMap.put("activity_id", params[0]);
            // Concatenating with "" turns the int into its decimal text, e.g. 10 becomes "10".
            requstMap.put("page", requestId + "");
            String url = RubyValidateUtil.mergeHeadersByGet(SHAKE_INFO_URL, requstMap);

            httpLoader.getAsync("我的摇一摇", url, new OnIOSHttpLoaderCallBackImpl<ShakeMyGoodsBean>(listener) {
                @Override
                public void onResponse(String tag, String response, ShakeMyGoodsBean bean) {
                    onShakeGoodsResponse(tag, response, bean);
                }

                public void onShakeGoodsResponse(String tag, String response, ShakeMyGoodsBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        // A missing outer data object is treated as an error, whatever the code.
                        ShakeMyGoodsBean.DataBeanX data = bean.getData();

                        if (data != null) {
                            List<ShakeMyGoodsBean.DataBeanX.DataBean> items = data.getData();

                            // A missing inner list becomes an empty list, so on code 200 the
                            // listener always receives a non-null List, possibly empty.
                            if (items == null)
                                items = new ArrayList<>();
                            if (code == 200) {
                                MyShakeGoods.this.listener.onSuccess(requestId, items);
                            } else showEmessage(bean);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 【摇一摇】摇一摇抽奖
     */
    public static class ShakeLottery extends BaseNetModelImpl {
        public ShakeLottery(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Uses the same endpoint and parameter as ShakePrize but delivers only the inner DataBean
         * instead of the whole bean. Code 406000 again maps to onError("noTime"), and every other
         * non-200 code goes to showEmessage.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("activity_id", params[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(ADD_PRIZE_URL, requstMap);

            httpLoader.getAsync("摇一摇-抽奖", url, new OnIOSHttpLoaderCallBackImpl<ShakingBean>(listener) {
                @Override
                public void onResponse(String tag, String response, ShakingBean bean) {
                    onShakeLotteryResponse(tag, response, bean);
                }

                public void onShakeLotteryResponse(String tag, String response, ShakingBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        ShakingBean.DataBean data = bean.getData();

                        // On 200 a null data object is shown as an error rather than passed on, so
                        // onSuccess here never receives null.
                        if (code == 200) {
                            if (data != null) {
                                ShakeLottery.this.listener.onSuccess(requestId, data);
                            } else showEmessage(bean);
                        } else if (code == 406000) {
                            ShakeLottery.this.listener.onError("noTime");
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 【摇一摇】摇一摇 剩余次数
     */
    public static class ShakeRemainCount extends BaseNetModelImpl {
        public ShakeRemainCount(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Sends activity_id from params[0] and delivers the DataBean of the reply.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("activity_id", params[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(REMAIN_INFO_URL, requstMap);

            httpLoader.getAsync("摇一摇-获取次数", url, new OnIOSHttpLoaderCallBackImpl<ShakeNumGetBean>(listener) {
                @Override
                public void onResponse(String tag, String response, ShakeNumGetBean bean) {
                    onShakeRemainResponse(tag, response, bean);
                }

                public void onShakeRemainResponse(String tag, String response, ShakeNumGetBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        ShakeNumGetBean.DataBean data = bean.getData();
                        // data is tested before the code here. A null data object is shown as an
                        // error even on 200, and a non-200 reply that carries data also goes to
                        // showEmessage.
                        if (data != null) {
                            if (code == 200) {
                                ShakeRemainCount.this.listener.onSuccess(requestId, data);
                            } else {
                                showEmessage(bean);
                            }
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 收货地址-添加
     */
    public static class AddRecipient extends BaseNetModelImpl {
        public AddRecipient(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * POSTs recipient_name, recipient_mobile and recipient_address from params[0..2].
         * params[3] is never sent; it is only echoed back on success, so the array still needs a
         * fourth entry, read only when a 200 reply arrives.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("recipient_name", params[0]);
            requstMap.put("recipient_mobile", params[1]);
            requstMap.put("recipient_address", params[2]);

            httpLoader.postAsync("收货地址-添加", RECIPIENT_ADD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // Boolean.parseBoolean gives true only for "true" in any letter case
                            // and false for everything else, null included. So "TRUE" yields true,
                            // and "1" or "yes" yield false.
                            AddRecipient.this.listener.onSuccess(requestId, Boolean.parseBoolean(params[3]));
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 收货地址-列表
     */
    public static class RecipientList extends BaseNetModelImpl {
        public RecipientList(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Sends no parameters of its own; the empty map still goes through mergeHeadersByGet and
         * mergeSignHeaders, so the request carries whatever those two add.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            String url = RubyValidateUtil.mergeHeadersByGet(RECIPIENT_LIST_URL, requstMap);

            httpLoader.getAsync("收货地址", url, new OnIOSHttpLoaderCallBackImpl<AddressBean>(listener) {
                @Override
                public void onResponse(String tag, String response, AddressBean bean) {
                    onRecipientListResponse(tag, response, bean);
                }

                public void onRecipientListResponse(String tag, String response, AddressBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        AddressBean.DataBean data = bean.getData();
                        int code = bean.getCode();
                        // Both a non-null data object and code 200 are required, so onSuccess
                        // never receives null here.
                        if (data != null && code == 200) {
                            RecipientList.this.listener.onSuccess(requestId, data);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 第三方绑定
     */
    public static class ThirdBind extends BaseNetModelImpl {
        public ThirdBind(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * POSTs wsource (params[0]) and wid (params[1]). params is captured by the callback, so a
         * caller that passes an array and changes it before the reply arrives will see the changed
         * values echoed.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("wsource", params[0]);
            requstMap.put("wid", params[1]);

            httpLoader.postAsync("三方-添加、更新、删除绑定", CURRENCY_UPBINDING_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // The reply body is not used on success. A ThirdBindBean is built from
                            // the same two params, so the listener receives exactly the values
                            // that were sent.
                            ThirdBindBean thirdBindBean = new ThirdBindBean();
                            thirdBindBean.setWid(params[1]);
                            thirdBindBean.setWsource(params[0]);
                            ThirdBind.this.listener.onSuccess(requestId, thirdBindBean);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 绑定银行卡
     */
    public static class BindBankCard extends BaseNetModelImpl {
        public BindBankCard(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Takes seven params in this order: cname, cphone, bname, bcode, isupdate, code, card_id.
         * All of them are merged into the GET query and signed; fewer than seven throws before
         * sending.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("cname", params[0]);
            requstMap.put("cphone", params[1]);
            requstMap.put("bname", params[2]);
            requstMap.put("bcode", params[3]);
            requstMap.put("isupdate", params[4]);
            requstMap.put("code", params[5]);
            requstMap.put("card_id", params[6]);
            String url = RubyValidateUtil.mergeHeadersByGet(FLOW_SAVE_BANK_URL, requstMap);

            httpLoader.getAsync("绑定银行卡", url, new OnIOSHttpLoaderCallBackImpl<MyBankCardAddBean>(listener) {
                @Override
                public void onResponse(String tag, String response, MyBankCardAddBean bean) {
                    onBindBankCardResponse(tag, response, bean);
                }

                public void onBindBankCardResponse(String tag, String response, MyBankCardAddBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // On 200 the whole MyBankCardAddBean is delivered, so the listener
                            // reads whatever fields it needs itself.
                            BindBankCard.this.listener.onSuccess(requestId, bean);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 提现
     */
    public static class Withdraw extends BaseNetModelImpl {
        public Withdraw(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Sends params[0] as money via GET. The amount is passed on as given, with no parsing or
         * range check in this class.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("money", params[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(FLOW_DO_SAVE_URL, requstMap);

            httpLoader.getAsync("提现", url, new OnIOSHttpLoaderCallBackImpl<TixianBean>(listener) {
                @Override
                public void onResponse(String tag, String response, TixianBean bean) {
                    onWithdrawResponse(tag, response, bean);
                }

                public void onWithdrawResponse(String tag, String response, TixianBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // Success delivers the server's message string rather than a data
                            // object.
                            Withdraw.this.listener.onSuccess(requestId, bean.getMessage());
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 提现列表
     */
    public static class WithdrawList extends BaseNetModelImpl {
        public WithdrawList(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Ignores params; is_js is always sent as "0", so the listener gets the list that the
         * server returns for that value.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("is_js", "0");
            String url = RubyValidateUtil.mergeHeadersByGet(FLOW_OUT_LIST_URL, requstMap);

            httpLoader.getAsync("提现列表", url, new OnIOSHttpLoaderCallBackImpl<TixianListBean>(listener) {
                @Override
                public void onResponse(String tag, String response, TixianListBean bean) {
                    onWithdrawListResponse(tag, response, bean);
                }

                public void onWithdrawListResponse(String tag, String response, TixianListBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        List<TixianListBean.DataBean> dataBeans = bean.getData();
                        // A null list from the server becomes an empty list, so a 200 reply always
                        // reaches onSuccess with a non-null List.
                        if (dataBeans == null) {
                            dataBeans = new ArrayList<>();
                        }

                        if (code == 200) {
                            WithdrawList.this.listener.onSuccess(requestId, dataBeans);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 我的银行卡绑定列表
     */
    public static class MyBankCards extends BaseNetModelImpl {
        public MyBankCards(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * No request parameters, only the empty signed map.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            String url = RubyValidateUtil.mergeHeadersByGet(BANK_LIST_URL, requstMap);

            httpLoader.getAsync("我的银行卡", url, new OnIOSHttpLoaderCallBackImpl<MyBankCardBean>(listener) {
                @Override
                public void onResponse(String tag, String response, MyBankCardBean bean) {
                    onMyBankCardsResponse(tag, response, bean);
                }

                public void onMyBankCardsResponse(String tag, String response, MyBankCardBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        MyBankCardBean.DataBean data = bean.getData();

                        // Only the code decides success here; the DataBean is passed on without a
                        // null check, so the listener may receive null.
                        if (code == 200) {
                            MyBankCards.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 我的钱包
     */
    public static class MyWallet extends BaseNetModelImpl {
        public MyWallet(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Same shape as MyBankCards: an empty signed GET, and a 200 reply passes the DataBean on
         * even when it is null.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            String url = RubyValidateUtil.mergeHeadersByGet(MONEY_BAG_URL, requstMap);

            httpLoader.getAsync("我的钱包", url, new OnIOSHttpLoaderCallBackImpl<MyWalletBean>(listener) {
                @Override
                public void onResponse(String tag, String response, MyWalletBean bean) {
                    onMyWalletResponse(tag, response, bean);
                }

                public void onMyWalletResponse(String tag, String response, MyWalletBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        MyWalletBean.DataBean data = bean.getData();

                        if (code == 200) {
                            MyWallet.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 消息详情
     */
    public static class MessageDetail extends BaseNetModelImpl {
        public MessageDetail(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Fetches one message by id from params[0]. Only the code decides success, so a 200 reply
         * with no data gives onSuccess a null.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("id", params[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(SYS_MESSAGE_INS_URL, requstMap);

            httpLoader.getAsync("消息详情", url, new OnIOSHttpLoaderCallBackImpl<MessageDetailBean>(listener) {
                @Override
                public void onResponse(String tag, String response, MessageDetailBean bean) {
                    onMessageDetailResponse(tag, response, bean);
                }

                public void onMessageDetailResponse(String tag, String response, MessageDetailBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        MessageDetailBean.DataBean data = bean.getData();

                        if (code == 200) {
                            MessageDetail.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 红点接口
     */
    public static class RedPoint extends BaseNetModelImpl {
        public RedPoint(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * params[0] is sent as type and is read again in the callback, so it must still hold the
         * same value when the reply arrives.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("type", params[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(TIP_GET_URL, requstMap);

            httpLoader.getAsync("红点", url, new OnIOSHttpLoaderCallBackImpl<RedPointBean>(listener) {
                @Override
                public void onResponse(String tag, String response, RedPointBean bean) {
                    onRedPointResponse(tag, response, bean);
                }

                public void onRedPointResponse(String tag, String response, RedPointBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        RedPointBean.DataBean data = bean.getData();

                        // Unlike the detail calls, null data is an error even on 200; that check
                        // also keeps the setType call below from running on null.
                        if (code == 200 && data != null) {
                            // The requested type is copied into the result, so one listener
                            // handling several RedPoint requests can tell which type each result
                            // belongs to.
                            data.setType(params[0]);
                            RedPoint.this.listener.onSuccess(requestId, data);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 取消收藏
     */
    public static class CancelFavorite extends BaseNetModelImpl {
        public CancelFavorite(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * POSTs third_id (params[0]) and type (params[1]). On success the listener gets params[0]
         * back, the id of the affected item, rather than anything from the reply.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("third_id", params[0]);
            requstMap.put("type", params[1]);
            httpLoader.postAsync("取消收藏", FAVORITE_DEL_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            CancelFavorite.this.listener.onSuccess(requestId, params[0]);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 添加收藏
     */
    public static class AddFavorite extends BaseNetModelImpl {
        public AddFavorite(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Mirror of CancelFavorite on the add endpoint. Both echo the same id, so a listener
         * shared by the two must use requestId to know which action succeeded.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("third_id", params[0]);
            requstMap.put("type", params[1]);

            httpLoader.postAsync("添加收藏", FAVORITE_ADD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            AddFavorite.this.listener.onSuccess(requestId, params[0]);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 取消点赞
     */
    public static class CancelLike extends BaseNetModelImpl {
        public CancelLike(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Removes a like with the same third_id and type pair. Success echoes third_id exactly as
         * AddLike does, so the payload alone cannot tell the two apart.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("third_id", params[0]);
            requstMap.put("type", params[1]);

            httpLoader.postAsync("取消点赞", LIKES_DEL_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            CancelLike.this.listener.onSuccess(requestId, params[0]);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 点赞
     */
    public static class AddLike extends BaseNetModelImpl {
        public AddLike(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Adds a like; params needs at least two entries, though only params[0] comes back to the
         * listener.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("third_id", params[0]);
            requstMap.put("type", params[1]);

            httpLoader.postAsync("点赞", LIKES_ADD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            AddLike.this.listener.onSuccess(requestId, params[0]);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 我的评价
     */
    public static class MyComments extends BaseNetModelImpl {
        public MyComments(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Paged like MyShakeGoods: requestId is sent as page and no params are read, so params may
         * be empty. A null data object or a non-200 code is shown as an error.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap requstMap = new HashMap<>();
            requstMap.put("page", requestId + "");
            String url = RubyValidateUtil.mergeHeadersByGet(ACTICLE_MY_LIST_URL, requstMap);

            httpLoader.getAsync("我的评价", url, new OnIOSHttpLoaderCallBackImpl<MyCommentBean>(listener) {
                @Override
                public void onResponse(String tag, String response, MyCommentBean bean) {
                    onMyCommentsResponse(tag, response, bean);
                }

                public void onMyCommentsResponse(String tag, String response, MyCommentBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        MyCommentBean.DataBeanX data = bean.getData();

                        if (data != null && code == 200) {
                            MyComments.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 浏览记录
     */
    public static class BrowseRecords extends BaseNetModelImpl {
        public BrowseRecords(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * params[0] is sent as type and also chooses how the reply is parsed. "1" reads it as
         * CollectionCaseBean, and any other value reads it as QuestionAllBean. requestId is the
         * page.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap requstMap = new HashMap<>();
            requstMap.put("type", params[0]);
            requstMap.put("page", requestId + "");
            String url;
            // equals is called on params[0], so a null first param throws NullPointerException
            // before any request. Both branches build the same URL from the same map; only the
            // response model and the tag differ.
            if (params[0].equals("1")) {
                url = RubyValidateUtil.mergeHeadersByGet(HISTORY_LIST_URL, requstMap);
                httpLoader.getAsync("文章浏览记录", url, new OnIOSHttpLoaderCallBackImpl<CollectionCaseBean>(listener) {
                    @Override
                    public void onResponse(String tag, String response, CollectionCaseBean bean) {
                        onBrowseCaseResponse(tag, response, bean);
                    }

                    public void onBrowseCaseResponse(String tag, String response, CollectionCaseBean bean) {
                        super.onResponse(tag, response, bean);
                        if (checkResponseIsNotNull(bean)) {
                            CollectionCaseBean.DataBeanX data = bean.getData();
                            int code = bean.getCode();

                            // For the CollectionCaseBean branch, success needs non-null data and
                            // code 200.
                            if (data != null && code == 200) {
                                BrowseRecords.this.listener.onSuccess(requestId, data);
                            } else showEmessage(bean);
                        }
                    }
                }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
            } else {
                url = RubyValidateUtil.mergeHeadersByGet(HISTORY_LIST_URL, requstMap);
                httpLoader.getAsync("问答浏览记录", url, new OnIOSHttpLoaderCallBackImpl<QuestionAllBean>(listener) {
                    @Override
                    public void onResponse(String tag, String response, QuestionAllBean bean) {
                        onBrowseQuestionResponse(tag, response, bean);
                    }

                    public void onBrowseQuestionResponse(String tag, String response, QuestionAllBean bean) {
                        super.onResponse(tag, response, bean);
                        if (checkResponseIsNotNull(bean)) {
                            QuestionAllBean.DataBeanX data = bean.getData();
                            int code = bean.getCode();

                            // The QuestionAllBean branch uses the same rule, so onSuccess never
                            // receives null from either branch.
                            if (data != null && code == 200) {
                                BrowseRecords.this.listener.onSuccess(requestId, data);
                            } else showEmessage(bean);
                        }
                    }
                }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
            }
        }
    }

    /**
     * 我的咨询
     */
    public static class MyQuestions extends BaseNetModelImpl {
        public MyQuestions(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Paged by requestId, with no params read. On 200 with non-null data, the
         * QuestionAllBean.DataBeanX goes to onSuccess; it is the same type BrowseRecords delivers
         * for types other than "1".
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap requstMap = new HashMap<>();
            requstMap.put("page", requestId + "");
            String url = RubyValidateUtil.mergeHeadersByGet(ORDER_MY_ASK_URL, requstMap);

            httpLoader.getAsync("我的咨询", url, new OnIOSHttpLoaderCallBackImpl<QuestionAllBean>(listener) {
                @Override
                public void onResponse(String tag, String response, QuestionAllBean bean) {
                    onMyQuestionsResponse(tag, response, bean);
                }

                public void onMyQuestionsResponse(String tag, String response, QuestionAllBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        QuestionAllBean.DataBeanX data = bean.getData();

                        if (data != null && code == 200) {
                            MyQuestions.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 添加选车话题
     */
    public static class AddTopic extends BaseNetModelImpl {
        public AddTopic(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Sends params[0] as content through mergeHeadersByGet with a GET, not as a POST body.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("content", params[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(TOPIC_ADD_URL, requstMap);

            httpLoader.getAsync("添加选车话题", url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // Success delivers the server's message string, which the caller can
                            // show as confirmation.
                            AddTopic.this.listener.onSuccess(requestId, bean.getMessage());
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 投诉记录
     */
    public static class ComplaintList extends BaseNetModelImpl {
        public ComplaintList(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Takes no params. The endpoint constant is passed to getAsync unchanged, without
         * mergeHeadersByGet, and the signed headers come from an empty map.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();

            httpLoader.getAsync("投诉记录", COMPLAINT_LIST_URL, new OnIOSHttpLoaderCallBackImpl<ComplaintListBean>(listener) {
                @Override
                public void onResponse(String tag, String response, ComplaintListBean bean) {
                    onComplaintListResponse(tag, response, bean);
                }

                public void onComplaintListResponse(String tag, String response, ComplaintListBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        List<ComplaintListBean.DataBean> dataBeans = bean.getData();
                        // A null list becomes empty, so a 200 reply always delivers a non-null
                        // List.
                        if (dataBeans == null) {
                            dataBeans = new ArrayList<>();
                        }

                        if (code == 200) {
                            ComplaintList.this.listener.onSuccess(requestId, dataBeans);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 投诉详情
     */
    public static class ComplaintDetail extends BaseNetModelImpl {
        public ComplaintDetail(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Fetches one complaint by id from params[0] with a signed GET.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("id", params[0]);

            String url = RubyValidateUtil.mergeHeadersByGet(COMPLAINT_INFO_URL, requstMap);

            httpLoader.getAsync("投诉详情", url, new OnIOSHttpLoaderCallBackImpl<ComplaintDetailBean>(listener) {
                @Override
                public void onResponse(String tag, String response, ComplaintDetailBean bean) {
                    onComplaintDetailResponse(tag, response, bean);
                }

                public void onComplaintDetailResponse(String tag, String response, ComplaintDetailBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        ComplaintDetailBean.DataBeanX data = bean.getData();

                        // Only the code is checked, so on 200 the DataBeanX is delivered even when
                        // it is null.
                        if (code == 200) {
                            ComplaintDetail.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 创建投诉
     */
    public static class CreateComplaint extends BaseNetModelImpl {
        public CreateComplaint(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Needs five params in this order: mobile, content, urls, id, status; all are POSTed and
         * signed. urls is a single string value, so any list must be joined into one string before
         * the call.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();

            requstMap.put("mobile", params[0]);
            requstMap.put("content", params[1]);
            requstMap.put("urls", params[2]);
            requstMap.put("id", params[3]);
            requstMap.put("status", params[4]);

            httpLoader.postAsync("创建投诉", COMPLAINT_CREATE_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // Success delivers the server's message string, not a data object.
                            CreateComplaint.this.listener.onSuccess(requestId, bean.getMessage());
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 意见反馈
     */
    public static class SubmitFeedback extends BaseNetModelImpl {
        public SubmitFeedback(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Sends phone, content and imgmore from params[0..2], with user_type always "0". It uses
         * mergeHeadersByGet and a GET rather than a POST body.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("phone", params[0]);
            requstMap.put("content", params[1]);
            requstMap.put("user_type", "0");
            requstMap.put("imgmore", params[2]);
            String url = RubyValidateUtil.mergeHeadersByGet(YIJIAN_INDEX_URL, requstMap);

            httpLoader.getAsync("意见反馈", url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // As in CreateComplaint, success delivers the server's message.
                            SubmitFeedback.this.listener.onSuccess(requestId, bean.getMessage());
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 添加爱车
     */
    public static class AddCar extends BaseNetModelImpl {
        public AddCar(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * POSTs a single field, param, taken from params[0]. Its format is whatever the caller put
         * in that string; nothing here checks or builds it.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("param", params[0]);

            httpLoader.postAsync("添加爱车", USER_ADD_CAR_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // Success reports the constant true; no field of the reply is used.
                            AddCar.this.listener.onSuccess(requestId, true);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 读消息
     */
    public static class ReadMessage extends BaseNetModelImpl {
        public ReadMessage(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Marks a message as read: id, sid and type come from params[0..2].
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("id", params[0]);
            requstMap.put("sid", params[1]);
            requstMap.put("type", params[2]);
            // appid is put into the map before signing, so the signature covers it along with the
            // caller's values.
            requstMap.put("appid", Constant.APPID);
            String url = RubyValidateUtil.mergeHeadersByGet(SYS_MESSAGE_READ_URL, requstMap);

            httpLoader.getAsync("读消息", url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // On success the listener gets the message id back, which identifies
                            // the one item that changed.
                            ReadMessage.this.listener.onSuccess(requestId, params[0]);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 消息列表
     */
    public static class MessageList extends BaseNetModelImpl {
        public MessageList(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * m_type is optional. With no params the map stays empty and no type is sent; with one or
         * more params only params[0] is used.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            if (params.length > 0) {
                requstMap.put("m_type", params[0]);
            }
            String url = RubyValidateUtil.mergeHeadersByGet(SYS_MESSAGE_INDEX_URL, requstMap);

            httpLoader.getAsync("消息列表", url, new OnIOSHttpLoaderCallBackImpl<MsgListBean>(listener) {
                @Override
                public void onResponse(String tag, String response, MsgListBean bean) {
                    onMessageListResponse(tag, response, bean);
                }

                public void onMessageListResponse(String tag, String response, MsgListBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        List<MsgListBean.DataBean> messages = bean.getData();
                        // A null list becomes empty, so success always carries a non-null List.
                        if (messages == null) {
                            messages = new ArrayList<>();
                        }

                        if (code == 200) {
                            MessageList.this.listener.onSuccess(requestId, messages);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 消息推送列表
     */
    public static class PushMessageList extends BaseNetModelImpl {
        public PushMessageList(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Like ComplaintList, this passes its endpoint constant to getAsync directly and signs an
         * empty map. It delivers CollectionCaseBean data only when the data is non-null and the
         * code is 200.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();

            httpLoader.getAsync("消息推送列表", SYS_MESSAGE_PUSH_ART_URL, new OnIOSHttpLoaderCallBackImpl<CollectionCaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, CollectionCaseBean bean) {
                    onPushMessageResponse(tag, response, bean);
                }

                public void onPushMessageResponse(String tag, String response, CollectionCaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        CollectionCaseBean.DataBeanX data = bean.getData();
                        int code = bean.getCode();
                        if (data != null && code == 200) {
                            PushMessageList.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * Extends BaseNetDBModel instead of BaseNetModelImpl. It holds its own listener and loader and
     * gets query for reading a stored reply.
     */
    public static class UserInfo extends BaseNetDBModel {
        /**
         * Set only by the constructor; both the stored-copy path and the network path report to
         * this listener.
         */
        public OnNetLoadedListener netListener;
        /**
         * Each UserInfo instance creates and owns its own HttpLoader.
         */
        public HttpLoader httpLoader = new HttpLoader();

        public UserInfo(OnNetLoadedListener _listener) {
            netListener = _listener;
        }

        /**
         * Sends no parameters. The stored-copy lookup and the network request both start in this
         * one call, so onSuccess may fire twice for one requestId, once from storage and once from
         * the server. Callers must let the later result replace the earlier one.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            // The URL is built from a fresh empty map, separate from requstMap. Both maps are
            // empty, so the URL and the signed headers still describe the same parameters.
            String url = RubyValidateUtil.mergeHeadersByGet(USER_INFO_URL, new HashMap<String, String>());

            // The storage key is the merged URL followed by sid= and the current user id, so users
            // on one device get separate entries. For a user id of 42 the key ends in sid=42.
            final String dbKey = url + "sid=" + UserUtil.getUid();
            MyLogV2.d_net("dbKey=" + dbKey);

            // query hands back an Object, and the callback casts it to UserInfoBean. The class
            // passed here must therefore match that cast.
            query(dbKey, UserInfoBean.class, new OnDBQuaryCallBack() {
                @Override
                public void queryOver(Object obj) {
                    onUserInfoCached((UserInfoBean) obj);
                }

                // A stored copy counts only when it is present, has non-null data and code 200.
                // Anything else is silently ignored, and only the network result is reported.
                public void onUserInfoCached(UserInfoBean bean) {
                    if (bean != null) {
                        int code = bean.getCode();
                        UserInfoBean.DataBean data = bean.getData();
                        if (data != null && code == 200) {
                            MyLogV2.d_net("skillInfo 数据库读取 bean=" + data);
                            netListener.onSuccess(requestId, data);
                        }
                    }
                }
            });

            // The network callback reports to netListener, the field set in the constructor,
            // rather than an inherited listener.
            httpLoader.getAsync("用户信息", url, new OnIOSHttpLoaderCallBackImpl<UserInfoBean>(netListener) {
                @Override
                public void onResponse(String tag, String response, UserInfoBean bean) {
                    onUserInfoResponse(tag, response, bean);
                }

                public void onUserInfoResponse(String tag, String response, UserInfoBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        UserInfoBean.DataBean data = bean.getData();

                        // On the network path only the code is checked, so data may be null here,
                        // unlike on the stored path.
                        if (bean.getCode() == 200) {
                            netListener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 编辑资料
     */
    public static class EditProfile extends BaseNetModelImpl {
        public EditProfile(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * POSTs name, age, sex and icon from params[0..3]. Every value is a string, so age and sex
         * must already be text in the form the server expects.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("name", params[0]);
            requstMap.put("age", params[1]);
            requstMap.put("sex", params[2]);
            requstMap.put("icon", params[3]);

            httpLoader.postAsync("编辑资料", USER_SAVE_INFO_URL, new OnIOSHttpLoaderCallBackImpl<PreOrderInfo>(listener) {
                @Override
                public void onResponse(String tag, String response, PreOrderInfo bean) {
                    onEditProfileResponse(tag, response, bean);
                }

                public void onEditProfileResponse(String tag, String response, PreOrderInfo bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        // The reply is parsed as PreOrderInfo, and its list, possibly null, is
                        // what onSuccess receives on 200.
                        List<PreOrderInfo.DataBean> data = bean.getData();

                        if (bean.getCode() == 200) {
                            EditProfile.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 认证入驻
     */
    public static class SkillAuth extends BaseNetModelImpl {
        public SkillAuth(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Needs six params in this order: name, card_url, card_back_url, skill_url, store_name,
         * store_phone, all POSTed and signed. It sends under the tag "skillInfo", the same tag
         * SkillInfo uses.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("name", params[0]);
            requstMap.put("card_url", params[1]);
            requstMap.put("card_back_url", params[2]);
            requstMap.put("skill_url", params[3]);
            requstMap.put("store_name", params[4]);
            requstMap.put("store_phone", params[5]);

            httpLoader.postAsync("skillInfo", SKILL_AUTH_URL, new OnIOSHttpLoaderCallBackImpl<LoginBean>(listener) {
                @Override
                public void onResponse(String tag, String response, LoginBean bean) {
                    onSkillAuthResponse(tag, response, bean);
                }

                public void onSkillAuthResponse(String tag, String response, LoginBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        LoginBean.DataBean data = bean.getData();

                        // Success needs non-null LoginBean data and code 200, and it delivers that
                        // DataBean.
                        if (data != null && code == 200) {
                            SkillAuth.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 技师信息
     */
    public static class SkillInfo extends BaseNetDBModel {
        public OnNetLoadedListener netListener;
        public HttpLoader httpLoader = new HttpLoader();

        public SkillInfo(OnNetLoadedListener _listener) {
            netListener = _listener;
        }

        /**
         * Works like UserInfo but with LoginBean as the model. On a successful network reply it
         * also writes the reply back under the same key that query reads, so the next call can
         * report the stored copy first.
         */
        @Override
        public void receiveData(final int requestId, String... params) {
            HashMap<String, String> requstMap = new HashMap<>();
            // url is final because the network callback uses it again to rebuild the storage key.
            final String url = RubyValidateUtil.mergeHeadersByGet(SKILL_INFO_URL, requstMap);

            // This key format must match the one rebuilt in the network callback; both are url +
            // "sid=" + the user id.
            final String dbKey = url + "sid=" + UserUtil.getUid();

            query(dbKey, LoginBean.class, new OnDBQuaryCallBack() {
                @Override
                public void queryOver(Object obj) {
                    onSkillInfoCached((LoginBean) obj);
                }

                public void onSkillInfoCached(LoginBean bean) {
                    if (bean != null) {
                        LoginBean.DataBean data = bean.getData();
                        // A stored copy is used only with non-null data and code 200; otherwise
                        // only the network result reaches the listener.
                        if (data != null && bean.getCode() == 200) {
                            MyLogV2.d_net("skillInfo 数据库读取 bean=" + data);
                            netListener.onSuccess(requestId, data);
                        }
                    }
                }
            });

            httpLoader.getAsync("skillInfo", url, new OnIOSHttpLoaderCallBackImpl<LoginBean>(netListener) {
                @Override
                public void onResponse(String tag, String response, LoginBean bean) {
                    onSkillInfoResponse(tag, response, bean);
                }

                public void onSkillInfoResponse(String tag, String response, LoginBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        LoginBean.DataBean data = bean.getData();

                        if (data != null && code == 200) {
                            // Stores the raw response text rather than the bean, so a later query
                            // can parse it back into LoginBean. It is written before onSuccess, so
                            // the stored copy is updated before the listener runs.
                            SkillInfo.this.addOrUpdate(url + "sid=" + UserUtil.getUid(), response);
                            netListener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 发送验证码
     */
    public static class SendSmsCode extends BaseNetModelImpl {
        public SendSmsCode(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Requires mobile (params[0]) and type (params[1]). wid and wsource are optional and
         * become empty strings when params is shorter. For example, a call with just a mobile and
         * "1" sends both as "".
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("mobile", params[0]);
            requstMap.put("type", params[1]);
            requstMap.put("wid", params.length > 2 ? params[2] : "");
            requstMap.put("wsource", params.length > 3 ? params[3] : "");

            // The device identifiers are put into the map before mergeSignHeaders, so the
            // signature covers them too.
            String imei = PhoneUtil.getIMEI(UIUtils.getContext());
            requstMap.put("imei", imei);
            String mac = MacAddressUtil.getMacAddress(UIUtils.getContext());
            requstMap.put("mac", mac);

            // The headers are built here, before the sec check, so the channel value they carry
            // can feed the code sign.
            final Map<String, String> headers = RubyValidateUtil.mergeSignHeaders(requstMap);
            String channel = headers.get("channel");
            // An empty or missing channel header becomes "unknown", and that literal is what the
            // code sign is computed with.
            if (StringUtils.isEmpty(channel)) {
                channel = "unknown";
            }

            // Reads sec from stored preferences. If it is empty, the method reports onError and
            // returns without sending anything, so the listener gets an error instead of silence.
            String sec = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(),
                    "vdoInitOther", "sec", "");
            if (StringUtils.isEmpty(sec)) {
                listener.onError("验证码相关操作初始化失败，请退出重试");
                return;
            }
            // 验证码请求需额外携带由初始化密钥生成的签名
            String verify_code_sign = RubyValidateUtil.getVerCodeSign(sec, params[0], channel);
            // codesign is added to the header map after signing, so it is not one of the signed
            // parameters. It is derived from sec, params[0] and the channel.
            headers.put("codesign", verify_code_sign);

            // Type "2" parses a CodeBean and passes its DataBean on success. Every other type
            // parses a BaseBean and passes the raw response string, so the payload type the
            // listener gets depends on params[1].
            if (params[1].equals("2")) {
                httpLoader.postAsync("验证码", SMS_CODE_URL, new OnIOSHttpLoaderCallBackImpl<CodeBean>(listener) {
                    @Override
                    public void onResponse(String tag, String response, CodeBean bean) {
                        onSmsCodeResponse(tag, response, bean);
                    }

                    public void onSmsCodeResponse(String tag, String response, CodeBean bean) {
                        super.onResponse(tag, response, bean);
                        if (checkResponseIsNotNull(bean)) {
                            int code = bean.getCode();
                            CodeBean.DataBean data = bean.getData();

                            if (code == 200) {
                                SendSmsCode.this.listener.onSuccess(requestId, data);
                            } else if (code == 777) {
                                EventBus.getDefault().post(new SmsCodeRejectedEvent());
                                showEmessage(bean);
                            } else {
                                showEmessage(bean);
                            }
                        }
                    }
                }, requstMap, UserAgentUtil.getHttpUA(), headers);
            } else {
                httpLoader.postAsync("验证码", SMS_CODE_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                    @Override
                    public void onResponse(String tag, String response, BaseBean bean) {
                        super.onResponse(tag, response, bean);
                        if (checkResponseIsNotNull(bean)) {
                            int code = bean.getCode();

                            if (code == 200) {
                                // For non-"2" types the whole response text is the payload,
                                // because BaseBean is not handed on.
                                SendSmsCode.this.listener.onSuccess(requestId, response);
                            } else if (code == 777) {
                                EventBus.getDefault().post(new SmsCodeRejectedEvent());
                                showEmessage(bean);
                            } else {
                                showEmessage(bean);
                            }
                        }
                    }
                }, requstMap, UserAgentUtil.getHttpUA(), headers);
            }
        }
    }

    /**
     * 忘记密码
     */
    public static class ForgetPassword extends BaseNetModelImpl {
        public ForgetPassword(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Needs mobile, the new password and code. The password is hashed with Md5Util.getMD5
         * before it enters the map, so the body and the signature carry the hash, never the typed
         * text. Success delivers the raw response string.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("mobile", params[0]);
            requstMap.put("pwd", Md5Util.getMD5(params[1]));
            requstMap.put("code", params[2]);

            httpLoader.postAsync("忘记密码", USER_PASSWORD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            ForgetPassword.this.listener.onSuccess(requestId, response);
                        } else showEmessage(bean);
                    }
                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 技师注册
     */
    public static class SkillRegister extends BaseNetModelImpl {
        public SkillRegister(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Takes the same three params and applies the same MD5 step as ForgetPassword. Success
         * needs non-null LoginBean data and code 200, and it delivers that DataBean.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("mobile", params[0]);
            requstMap.put("pwd", Md5Util.getMD5(params[1]));
            requstMap.put("code", params[2]);

            httpLoader.postAsync("register", SKILL_REGISTER_URL, new OnIOSHttpLoaderCallBackImpl<LoginBean>(listener) {
                @Override
                public void onResponse(String tag, String response, LoginBean bean) {
                    onRegisterResponse(tag, response, bean);
                }

                public void onRegisterResponse(String tag, String response, LoginBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        LoginBean.DataBean data = bean.getData();

                        if (data != null && code == 200) {
                            SkillRegister.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }

                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 技师登录
     */
    public static class SkillLogin extends BaseNetModelImpl {
        public SkillLogin(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Sends mobile and puts params[1] into pwd exactly as passed, without hashing. Success
         * needs non-null LoginBean data and code 200, as in SkillRegister.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();
            requstMap.put("mobile", params[0]);
            requstMap.put("pwd", params[1]);

            httpLoader.postAsync("login", SKILL_LOGIN_URL, new OnIOSHttpLoaderCallBackImpl<LoginBean>(listener) {
                @Override
                public void onResponse(String tag, String response, LoginBean bean) {
                    onLoginResponse(tag, response, bean);
                }

                public void onLoginResponse(String tag, String response, LoginBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        LoginBean.DataBean data = bean.getData();

                        if (data != null && code == 200) {
                            SkillLogin.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }

                }
            }, requstMap, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 版本检测
     */
    public static class VersionCheck extends BaseNetModelImpl {
        public VersionCheck(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Sends an empty signed GET to BASE_URL and ignores params.
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();

            httpLoader.getAsync("版本检测", BASE_URL, new OnIOSHttpLoaderCallBackImpl<VersionCheckBean>(listener) {
                @Override
                public void onResponse(String tag, String response, VersionCheckBean bean) {
                    onVersionResponse(tag, response, bean);
                }

                public void onVersionResponse(String tag, String response, VersionCheckBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        VersionCheckBean.DataBean data = bean.getData();

                        // Only data is tested, not the code, so any reply that carries data
                        // reaches onSuccess.
                        if (data != null) {
                            VersionCheck.this.listener.onSuccess(requestId, data);
                        } else showEmessage(bean);
                    }

                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

    /**
     * 设备接口
     */
    public static class DeviceQuery extends BaseNetModelImpl {
        public DeviceQuery(OnNetLoadedListener listener) {
            super(listener);
        }

        /**
         * Sends an empty signed GET and ignores params; the tag passed to the loader is "test".
         */
        @Override
        public void receiveData(final int requestId, final String... params) {
            final HashMap<String, String> requstMap = new HashMap<>();

            httpLoader.getAsync("test", DEVICE_QUERY_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                @Override
                public void onResponse(String tag, String response, BaseBean bean) {
                    super.onResponse(tag, response, bean);
                    if (checkResponseIsNotNull(bean)) {
                        if (bean.getCode() == 200) {
                            // On 200 the listener gets the raw response text rather than a parsed
                            // model.
                            DeviceQuery.this.listener.onSuccess(requestId, response);
                        } else showEmessage(bean);
                    }

                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(requstMap));
        }
    }

}
