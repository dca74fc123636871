/*
 * Wraps each backend endpoint of the car service app in a small model class, and every class
 * follows the same path. receiveData turns the page number and positional string arguments into a
 * params map, sends that map through RubyValidateUtil to build a GET URL or a POST body plus
 * signature headers, and fires an asynchronous request on the shared httpLoader. A typed
 * OnIOSHttpLoaderCallBackImpl parses the reply and checks it, then either passes the useful part
 * to listener.onSuccess with the same page number or calls showEmessage with the bean.
 * CarBrandModel also reads and writes a local cache. QqUnionIdModel reads a reply that is not
 * JSON.
 */
package com.torlavel.more.breaker.api;

import android.text.TextUtils;
import android.util.Log;

import com.pritetra.lib_base.base_bean.BaseBean;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_bean.VersionCheckBean;
import com.pritetra.lib_base.base_mvp.BaseNetDBModel;
import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.bean.ArticleBean;
import com.torlavel.more.breaker.bean.ChooseCarBean;
import com.torlavel.more.breaker.bean.CollectionCaseBean;
import com.torlavel.more.breaker.bean.CreateOrderBean;
import com.torlavel.more.breaker.bean.DaoGouBean;
import com.torlavel.more.breaker.bean.FindFixerBean;
import com.torlavel.more.breaker.bean.FindTitleBean;
import com.torlavel.more.breaker.bean.FixerDetailBean;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.HomePingpaiBean;
import com.torlavel.more.breaker.bean.HotCaseBean;
import com.torlavel.more.breaker.bean.MainHomeBean;
import com.torlavel.more.breaker.bean.OneOrderInfoBean;
import com.torlavel.more.breaker.bean.OrderDetailBean;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.bean.QQunionidBean;
import com.torlavel.more.breaker.bean.QaTypeBean;
import com.torlavel.more.breaker.bean.QuestionAllBean;
import com.torlavel.more.breaker.bean.RobOrderBean;
import com.torlavel.more.breaker.bean.ServiceBean;
import com.torlavel.more.breaker.bean.Station4SBean;
import com.torlavel.more.breaker.bean.StationBrandBean;
import com.torlavel.more.breaker.bean.VideoDetailBean;
import com.torlavel.more.breaker.bean.VideoListBean;
import com.torlavel.more.breaker.bean.car.CarDetailBean;
import com.torlavel.more.breaker.bean.car.CarPickerBean;
import com.torlavel.more.breaker.bean.car.CarType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 接口数据请求
 */
public class ApiRequests {

    /**
     * Used only by HotCaseModel, which sends its page number under the key newpage instead of
     * page.
     */
    final static String searchCasesUrl = "http://api.carservice.example/h/search.cases?";//搜索案例列表
    /**
     * QaTypeModel fetches this URL as it stands, with an empty params map, so it never goes
     * through mergeHeadersByGet.
     */
    final static String qaTypeUrl = "http://api.carservice.example/c/order.create.desc?";//快速提问
    final static String videoListUrl = "http://api.carservice.example/y/videos.index?";//视频列表
    final static String videoDetailUrl = "http://api.carservice.example/y/videos.ins?";//视频详情
    /**
     * Read by ChooseCarModel, which sends page as its only parameter.
     */
    final static String chooseCarUrl = "http://api.carservice.example/y/topic.tlist?";//选车列表
    /**
     * The brand list here feeds StationBrandListModel, and the pbid that Station4SListModel sends
     * to station4SUrl below selects within it.
     */
    final static String stationBrandUrl = "http://api.carservice.example/b/manufacturer.list?";//品牌列表
    final static String station4SUrl = "http://api.carservice.example/b/manufacturer.info?";//4S店列表
    /**
     * SkillInfoModel fetches this URL as it stands; unlike most constants here it has no trailing
     * question mark.
     */
    final static String skillInfoUrl = "http://api.carservice.example/skill/skill/SkillInfo";//技能信息

    /**
     * VersionCheckModel requests this bare root URL directly, with no path and an empty params
     * map.
     */
    final static String baseUrl = "http://api.carservice.example/";//版本检测
    /**
     * LoginModel, RegisterModel and ThirdLoginModel POST to these three URLs. Each passes its
     * params both as the body and to mergeSignHeaders.
     */
    final static String loginUrl = "http://api.carservice.example/u/user.login?";//登录
    final static String registerUrl = "http://api.carservice.example/u/user.register?";//注册
    final static String thirdLoginUrl = "http://api.carservice.example/u/user.thrid.login?";//第三方登录

    /**
     * RobOrderModel and OneOrderStatusModel read their payload through getResult(), while every
     * other endpoint here is read through getData().
     */
    final static String robOrderUrl = "http://api.carservice.example/skill/order/RobOrder";//抢单
    final static String ongoingOneOrderUrl = "http://api.carservice.example/skill/order/GetOngoingOneOrder";
    final static String homeUrl = "http://api.carservice.example/y/yijian.shouye?";
    final static String brandListUrl = "http://api.carservice.example/b/brand.list?";
    /**
     * CreateOrderModel POSTs to this URL with thirteen positional fields.
     */
    final static String createOrderUrl = "http://api.carservice.example/c/order.create?";
    /**
     * goingOrdersUrl, cancelOrderUrl and endOrderUrl are requested with GET. evaluateOrderUrl
     * below is the only order action sent with POST.
     */
    final static String goingOrdersUrl = "http://api.carservice.example/c/order.goings?";
    final static String cancelOrderUrl = "http://api.carservice.example/c/order.cancel?";
    final static String endOrderUrl = "http://api.carservice.example/c/order.end?";
    final static String evaluateOrderUrl = "http://api.carservice.example/c/order.ealuate?";
    /**
     * FindFixerModel requests this URL; no model of a matching name uses it.
     */
    final static String appointOrderUrl = "http://api.carservice.example/c/order.appoint?";
    /**
     * CarBrandModel caches the parent list under this URL. CarDetailModel fetches the child list
     * at carBrandChildUrl fresh on every call, keyed by an id.
     */
    final static String carBrandParentUrl = "http://api.carservice.example/c/currency.brand.parent?";
    final static String carBrandChildUrl = "http://api.carservice.example/c/currency.brand.child?";
    /**
     * serviceIndexUrl and findClassifyUrl carry no question mark. ServiceModel and FindTitleModel
     * fetch them directly with no parameters.
     */
    final static String serviceIndexUrl = "http://api.carservice.example/f/fuwu.serviceindex";
    final static String findClassifyUrl = "http://api.carservice.example/f/find.classfiys";
    final static String askListUrl = "http://api.carservice.example/c/order.ask.list?";
    /**
     * CollectionModel picks one of these two URLs from its first string argument.
     */
    final static String favoriteQuestionUrl = "http://api.carservice.example/c/order.my.favorite1?";
    final static String favoriteArticleUrl = "http://api.carservice.example/c/order.my.favorite2?";
    final static String findIndexUrl = "http://api.carservice.example/f/find.index?";
    final static String daoGouListUrl = "http://api.carservice.example/c/content.dglist?";

    /**
     * FixerDetailModel sends sid and page to this URL.
     */
    final static String fixerInfoUrl = "http://api.carservice.example/u/user.skill.info?";

    /**
     * OrderDetailModel requests this URL with the order number as its only parameter.
     */
    final static String orderDetailUrl = "http://api.carservice.example/c/order.detail?";



    //版本检测
    public static class VersionCheckModel extends BaseNetModelImpl {

        /**
         * The listener passed to super is the one the callbacks below read back as listener. Every
         * model in this class follows this pattern except CarBrandModel, which keeps its own
         * field.
         */
        public VersionCheckModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            // The arguments are a tag string, the URL, the typed callback, the user agent and the
            // headers from mergeSignHeaders. GET calls in this class never pass a separate params
            // map.
            httpLoader.getAsync("版本检测", baseUrl, new OnIOSHttpLoaderCallBackImpl<VersionCheckBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, VersionCheckBean bean) {
                            // The base handler runs first on every response, before any check in
                            // this override.
                            super.onResponse(url, result, bean);
                            // When checkResponseIsNotNull returns false, this override does
                            // nothing more: neither onSuccess nor showEmessage is called from
                            // here.
                            if (checkResponseIsNotNull(bean)) {
                                VersionCheckBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                // Success needs both code 200 and a non-null data object. A reply
                                // with code 200 and null data falls to showEmessage, just like an
                                // error code.
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * On success the listener receives UserInfoBean.DataBean, the same type RegisterModel and
     * ThirdLoginModel deliver.
     */
    public static class LoginModel extends BaseNetModelImpl {
        public LoginModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", strings[0]);
            // A password that StringUtils.isEmpty rejects is sent as an empty pwd value without
            // hashing. Any other value is replaced by its Md5Util.getMD5 digest, so the plain text
            // never enters params.
            if (StringUtils.isEmpty(strings[1])) {
                params.put("pwd", "");
            } else {
                params.put("pwd", Md5Util.getMD5(strings[1]));
            }
            params.put("code", strings[2]);
            // params goes to postAsync twice: as the form data after the callback, and as the
            // input to mergeSignHeaders. The body and the headers are therefore built from the
            // same map.
            httpLoader.postAsync("login", loginUrl, new OnIOSHttpLoaderCallBackImpl<UserInfoBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, UserInfoBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                UserInfoBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    }, params,
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    public static class RegisterModel extends BaseNetModelImpl {

        public RegisterModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("code", strings[0]);
            params.put("pwd", Md5Util.getMD5(strings[1]));
            params.put("mobile", strings[2]);
            // These are the same wid and wsource keys that ThirdLoginModel sends.
            params.put("wid", strings[3]);
            params.put("wsource", strings[4]);

            // The request tag is the same "login" string that LoginModel and ThirdLoginModel use.
            httpLoader.postAsync("login", registerUrl, new OnIOSHttpLoaderCallBackImpl<UserInfoBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, UserInfoBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                UserInfoBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    }, params,
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    public static class ThirdLoginModel extends BaseNetModelImpl {

        public ThirdLoginModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("wid", strings[0]);
            params.put("wsource", strings[1]);
            params.put("access_token", strings[2]);
            httpLoader.postAsync("login", thirdLoginUrl, new OnIOSHttpLoaderCallBackImpl<UserInfoBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, UserInfoBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                UserInfoBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    // page is ignored in this model: the first argument to
                                    // onSuccess is a result flag, 1 or 2, so the listener must
                                    // read it as a flag and not as a page number.
                                    listener.onSuccess(1, dataBean);//直接登录成功
                                } else if (code == 800000) {
                                    listener.onSuccess(2, dataBean);//第三方未注册
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    }, params,
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    public static class OneOrderStatusModel extends BaseNetModelImpl {
        public OneOrderStatusModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("orderNum", strings[0]);
            // Every put must come before this line, because the URL is an immutable String built
            // once and a key added later would not appear in it.
            String url = RubyValidateUtil.mergeHeadersByGet(ongoingOneOrderUrl, params);
            httpLoader.getAsync("单个订单状态信息", url, new OnIOSHttpLoaderCallBackImpl<OneOrderInfoBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, OneOrderInfoBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                // The payload for this endpoint is read from getResult(), not
                                // getData().
                                OneOrderInfoBean.ResultBean dataBean = bean.getResult();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    public static class RobOrderModel extends BaseNetModelImpl {
        public RobOrderModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("orderNum", strings[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(robOrderUrl, params);
            httpLoader.getAsync("抢单", url, new OnIOSHttpLoaderCallBackImpl<RobOrderBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, RobOrderBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                RobOrderBean.ResultBean dataBean = bean.getResult();
                                // Success here depends only on a non-null result. The code field
                                // is never read, so a reply with any code and a result present
                                // reaches onSuccess.
                                if (dataBean != null) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    //金扳手4s店列表
    public static class Station4SListModel extends BaseNetModelImpl {

        public Station4SListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", page + "");
            params.put("pbid", strings[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(station4SUrl, params);
            httpLoader.getAsync("金扳手4S店列表", url, new OnIOSHttpLoaderCallBackImpl<Station4SBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, Station4SBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                // Only the code decides between success and error here; the list
                                // itself is checked after that.
                                if (bean.getCode() == 200) {
                                    List<Station4SBean.DataBean> data = bean.getData();
                                    // When the code is 200, a missing list becomes a new empty
                                    // ArrayList, so the listener never receives null from this
                                    // model. An empty page and a missing list look the same to it.
                                    if (data == null) {
                                        data = new ArrayList<>();
                                    }
                                    listener.onSuccess(page, data);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //金扳手品牌列表
    public static class StationBrandListModel extends BaseNetModelImpl {

        public StationBrandListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", page + "");
            String url = RubyValidateUtil.mergeHeadersByGet(stationBrandUrl, params);
            httpLoader.getAsync("金扳手品牌列表", url, new OnIOSHttpLoaderCallBackImpl<StationBrandBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, StationBrandBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                if (bean.getCode() == 200) {
                                    List<StationBrandBean.DataBean> data = bean.getData();
                                    // This has the same null-to-empty rule as Station4SListModel,
                                    // so the listener always gets a List on code 200.
                                    if (data == null) {
                                        data = new ArrayList<>();
                                    }
                                    listener.onSuccess(page, data);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //视频列表
    public static class VideoListModel extends BaseNetModelImpl {

        public VideoListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", page + "");
            String url = RubyValidateUtil.mergeHeadersByGet(videoListUrl, params);
            httpLoader.getAsync("视频列表", url, new OnIOSHttpLoaderCallBackImpl<VideoListBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, VideoListBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                VideoListBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    //视频详情
    public static class VideoDetailModel extends BaseNetModelImpl {

        public VideoDetailModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", strings[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(videoDetailUrl, params);
            httpLoader.getAsync("视频详情", url, new OnIOSHttpLoaderCallBackImpl<VideoDetailBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, VideoDetailBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                VideoDetailBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //选车
    public static class ChooseCarModel extends BaseNetModelImpl {

        public ChooseCarModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", page + "");
            String url = RubyValidateUtil.mergeHeadersByGet(chooseCarUrl, params);
            httpLoader.getAsync("选车列表", url, new OnIOSHttpLoaderCallBackImpl<ChooseCarBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, ChooseCarBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                ChooseCarBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //热门案例列表
    public static class HotCaseModel extends BaseNetModelImpl {

        public HotCaseModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("newpage", page + "");
            String url = RubyValidateUtil.mergeHeadersByGet(searchCasesUrl, params);
            httpLoader.getAsync("热门案例", url, new OnIOSHttpLoaderCallBackImpl<HotCaseBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, HotCaseBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                if (bean.getCode() == 200) {
                                    List<HotCaseBean.DataBean> data = bean.getData();
                                    // As in the station lists, a null list on code 200 becomes an
                                    // empty ArrayList before it is delivered.
                                    if (data == null) {
                                        data = new ArrayList<>();
                                    }
                                    listener.onSuccess(page, data);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    //快速提问类型
    public static class QaTypeModel extends BaseNetModelImpl {

        public QaTypeModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            httpLoader.getAsync("快速提问类型", qaTypeUrl, new OnIOSHttpLoaderCallBackImpl<QaTypeBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, QaTypeBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                int code = bean.getCode();
                                QaTypeBean.DataBean dataBean = bean.getData();
                                // Only the code is tested: on 200, dataBean is passed on even when
                                // it is null, so the listener must handle a null payload.
                                if (code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //快速提问
    public static class CreateOrderModel extends BaseNetModelImpl {
        public CreateOrderModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pserid", strings[0]);//技师ID
            params.put("question", strings[1]);//问题
            params.put("age", strings[2]);//车龄
            params.put("longs", strings[3]);//公里数
            params.put("url", strings[4]);//上传的图片链接地址
            params.put("otype", strings[5]);//订单类型
            params.put("qtype", strings[6]);//问题类型
            params.put("tokens", strings[7]);//车辆token
            params.put("tag", strings[8]);//标签Id
            params.put("real_token", strings[9]);
            // Only the three location fields at indices 10 to 12 go through StringUtils.isEmpty. A
            // value it treats as empty is replaced by an empty string before the map is signed.
            params.put("position_x", StringUtils.isEmpty(strings[10]) ? "" : strings[10]);//经度
            params.put("position_y", StringUtils.isEmpty(strings[11]) ? "" : strings[11]);//纬度
            params.put("postion_city", StringUtils.isEmpty(strings[12]) ? "" : strings[12]);//城市
            // POSTed with params as the body, and signed from the same map after every key has
            // been put.
            httpLoader.postAsync("创建订单", createOrderUrl, new OnIOSHttpLoaderCallBackImpl<CreateOrderBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, CreateOrderBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                CreateOrderBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    }, params,
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //相关服务
    public static class ServiceModel extends BaseNetModelImpl {

        public ServiceModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            httpLoader.getAsync("服务", serviceIndexUrl, new OnIOSHttpLoaderCallBackImpl<ServiceBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, ServiceBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                ServiceBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    //找技师
    public static class FindFixerModel extends BaseNetModelImpl {

        public FindFixerModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            httpLoader.getAsync("找技师", appointOrderUrl, new OnIOSHttpLoaderCallBackImpl<FindFixerBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, FindFixerBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                List<FindFixerBean.DataBeanX> dataBean = bean.getData();
                                int code = bean.getCode();
                                // A non-null list is required, but an empty list still passes and
                                // is delivered as a success.
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //车库车型parent
    public static class CarBrandModel extends BaseNetDBModel {
        /**
         * Created once per model instance and used only for the network half of receiveData.
         */
        public HttpLoader httpLoader = new HttpLoader();
        /**
         * Kept here because the constructor does not pass the listener to a super constructor.
         * Every callback below reports through this field.
         */
        public OnNetLoadedListener resultListener;
        public CarBrandModel(OnNetLoadedListener listener) {
            this.resultListener = listener;
        }

        @Override
        public void receiveData(final int page, String... strings
        ) {
            // Runs a cache read and a network request for the same list. query looks up what is
            // stored under carList as CarType, and the GET fetches a fresh copy.
            HashMap<String, String> params = new HashMap<>();
            // carList is the key for both query and addOrUpdate. Keeping the two equal is what
            // lets a stored response be found again.
            String carList = carBrandParentUrl;
            // The cache lookup is started before the network request, and both paths may call
            // resultListener.onSuccess with the same page. The listener can therefore get the list
            // twice, with different element types.
            query(carList, CarType.class, new OnDBQuaryCallBack() {
                @Override
                public void queryOver(Object o) {
                    handleCarType((CarType) o);
                }
                public void handleCarType(CarType carType){
                    // A cache miss, or an entry without a result list, delivers nothing and
                    // reports no error. The network request below is sent either way.
                    if (carType!=null){
                        List<CarType.ResultBean> resultBeen=carType.getResult();
                        if(resultBeen!=null)
                            resultListener.onSuccess(page,resultBeen);
                    }
                }

            });
            // The callback is built on resultListener rather than the listener field the other
            // models use, since this class keeps its listener here.
            httpLoader.getAsync("车型列表", carBrandParentUrl, new OnIOSHttpLoaderCallBackImpl<CarPickerBean>(resultListener) {
                        @Override
                        public void onResponse(String url, String result, CarPickerBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                List<CarPickerBean.DataBean> dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    // The live reply is delivered as List<CarPickerBean.DataBean>,
                                    // while the cached path delivers List<CarType.ResultBean>.
                                    resultListener.onSuccess(page,dataBean);
                                    // The raw response text is stored, not the parsed bean, and
                                    // only after code 200 with a non-null list, so a failed reply
                                    // or one with null data never overwrites the stored copy.
                                    addOrUpdate(carList,result);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }
    //车库车型child
    public static class CarDetailModel extends BaseNetModelImpl {

        public CarDetailModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id",strings[0]);
            String url=RubyValidateUtil.mergeHeadersByGet(carBrandChildUrl,params);
            httpLoader.getAsync("车型列表第二页", url, new OnIOSHttpLoaderCallBackImpl<CarDetailBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, CarDetailBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                List<CarDetailBean.DataBean> dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page,dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //发现分类
    public static class FindTitleModel extends BaseNetModelImpl {

        public FindTitleModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            httpLoader.getAsync("发现title", findClassifyUrl, new OnIOSHttpLoaderCallBackImpl<FindTitleBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, FindTitleBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                List<FindTitleBean.DataBean> dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //主页
    public static class MainHomeModel extends BaseNetModelImpl {

        public MainHomeModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("cid", strings[0]);
            params.put("page", page + "");
            String url = RubyValidateUtil.mergeHeadersByGet(homeUrl, params);
            httpLoader.getAsync("用户首页", url, new OnIOSHttpLoaderCallBackImpl<MainHomeBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, MainHomeBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                MainHomeBean.DataBean dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //首页品牌专区
    public static class HomePingpaiModel extends BaseNetModelImpl {

        public HomePingpaiModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();

            httpLoader.getAsync("首页品牌专区", brandListUrl, new OnIOSHttpLoaderCallBackImpl<HomePingpaiBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, HomePingpaiBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                int code = bean.getCode();
                                if (bean != null && code == 200) {
                                    listener.onSuccess(page, bean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //正在进行中的订单
    public static class OngoingOrderModel extends BaseNetModelImpl {

        public OngoingOrderModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            String url = RubyValidateUtil.mergeHeadersByGet(goingOrdersUrl, params);
            httpLoader.getAsync("正在进行订单状态信息", url, new OnIOSHttpLoaderCallBackImpl<GoingOrederBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, GoingOrederBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                List<GoingOrederBean.DataBean> dataBean = bean.getData();

                                // Only the code is tested, so on 200 the list is delivered even
                                // when it is null.
                                if (bean.getCode() == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //取消订单
    public static class CancelOrderModel extends BaseNetModelImpl {

        public CancelOrderModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("number", strings[0]);
            params.put("type", strings[1]);
            String url = RubyValidateUtil.mergeHeadersByGet(cancelOrderUrl, params);
            httpLoader.getAsync("取消订单", url,
                    new OnIOSHttpLoaderCallBackImpl<PreOrderInfo>(listener) {
                        @Override
                        public void onResponse(String url, String result, PreOrderInfo bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                // The reply is parsed as PreOrderInfo, the same type EndOrderModel
                                // and EvaluateOrderModel use, and only the code decides success.
                                List<PreOrderInfo.DataBean> dataBean = bean.getData();

                                if (bean.getCode() == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //结束订单
    public static class EndOrderModel extends BaseNetModelImpl {

        public EndOrderModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("number", strings[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(endOrderUrl, params);
            httpLoader.getAsync("结束订单", url, new OnIOSHttpLoaderCallBackImpl<PreOrderInfo>(listener) {
                        @Override
                        public void onResponse(String url, String result, PreOrderInfo bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                List<PreOrderInfo.DataBean> dataBean = bean.getData();

                                if (bean.getCode() == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //评价订单
    public static class EvaluateOrderModel extends BaseNetModelImpl {
        public EvaluateOrderModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("number", strings[0]);
            params.put("num", strings[1]);
            params.put("msg", strings[2]);
            params.put("tag", strings[3]);
            params.put("type", strings[4]);
            // This is the only order action sent by POST. params appears twice in the call: once
            // as the body and once as the input to mergeSignHeaders.
            httpLoader.postAsync("评价订单", evaluateOrderUrl, new OnIOSHttpLoaderCallBackImpl<PreOrderInfo>(listener) {
                        @Override
                        public void onResponse(String url, String result, PreOrderInfo bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                List<PreOrderInfo.DataBean> dataBean = bean.getData();

                                if (bean.getCode() == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    params, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //问题列表
    public static class QuestionListModel extends BaseNetModelImpl {
        public QuestionListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", strings[0]);
            params.put("page", page + "");
            String url = RubyValidateUtil.mergeHeadersByGet(askListUrl, params);
            httpLoader.getAsync("所有问题列表", url, new OnIOSHttpLoaderCallBackImpl<QuestionAllBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, QuestionAllBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                QuestionAllBean.DataBeanX dataBean = bean.getData();

                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    //问题收藏列表和文章收藏列表
    public static class CollectionModel extends BaseNetModelImpl {
        public CollectionModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", strings[0]);//2为文章收藏,其他为问题收藏
            params.put("page", page + "");
            // The comparison is on the exact text "2". Any other value, including "02" or " 2",
            // takes the question branch.
            if (strings[0].equals("2")) {
                // Both branches send the same params, including type, to whichever URL is chosen.
                String url = RubyValidateUtil.mergeHeadersByGet(favoriteArticleUrl, params);
                httpLoader.getAsync("文章收藏列表", url, new OnIOSHttpLoaderCallBackImpl<CollectionCaseBean>(listener) {
                            @Override
                            public void onResponse(String url, String result, CollectionCaseBean bean) {
                                super.onResponse(url, result, bean);
                                if (checkResponseIsNotNull(bean)) {
                                    // This branch delivers CollectionCaseBean.DataBeanX and the
                                    // other delivers QuestionAllBean.DataBeanX, so the listener
                                    // gets the type that matches what it passed in strings[0].
                                    CollectionCaseBean.DataBeanX dataBean = bean.getData();

                                    int code = bean.getCode();
                                    if (dataBean != null && code == 200) {
                                        listener.onSuccess(page, dataBean);
                                    } else {
                                        showEmessage(bean);
                                    }
                                }
                            }
                        },
                        UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
            } else {
                String url = RubyValidateUtil.mergeHeadersByGet(favoriteQuestionUrl, params);
                httpLoader.getAsync("问答收藏列表", url, new OnIOSHttpLoaderCallBackImpl<QuestionAllBean>(listener) {
                            @Override
                            public void onResponse(String url, String result, QuestionAllBean bean) {
                                super.onResponse(url, result, bean);
                                if (checkResponseIsNotNull(bean)) {
                                    QuestionAllBean.DataBeanX dataBean = bean.getData();

                                    int code = bean.getCode();
                                    if (dataBean != null && code == 200) {
                                        listener.onSuccess(page, dataBean);
                                    } else {
                                        showEmessage(bean);
                                    }
                                }
                            }
                        },
                        UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
            }
        }
    }

    //发现追车文章列表
    public static class ArticleListModel extends BaseNetModelImpl {
        public ArticleListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("cid", strings[0]);
            params.put("newpage", page + "");
            String url = RubyValidateUtil.mergeHeadersByGet(findIndexUrl, params);

            httpLoader.getAsync("追车文章类Model", url, new OnIOSHttpLoaderCallBackImpl<ArticleBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, ArticleBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                List<ArticleBean.DataBean> dataBean = bean.getData();

                                // Only the code is tested: on 200 the list is delivered as it
                                // stands, null included.
                                if (bean.getCode() == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //发现导购列表
    public static class DaoGouModel extends BaseNetModelImpl {
        public DaoGouModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", page + "");
            String url = RubyValidateUtil.mergeHeadersByGet(daoGouListUrl, params);

            httpLoader.getAsync("发现导购", url, new OnIOSHttpLoaderCallBackImpl<DaoGouBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, DaoGouBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                DaoGouBean.DataBeanX dataBean = bean.getData();

                                // The two tests are written in the reverse order from the other
                                // models, but the rule is the same: code 200 and non-null data, or
                                // else showEmessage.
                                if (bean.getCode() == 200 && dataBean != null) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //技师详情
    public static class FixerDetailModel extends BaseNetModelImpl {
        public FixerDetailModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("page", page + "");
            params.put("sid", strings[0]);
            String url = RubyValidateUtil.mergeHeadersByGet(fixerInfoUrl, params);

            httpLoader.getAsync("技师主页", url, new OnIOSHttpLoaderCallBackImpl<FixerDetailBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, FixerDetailBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                FixerDetailBean.DataBeanX dataBean = bean.getData();
                                int code = bean.getCode();
                                if (dataBean != null && code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    //订单详情
    public static class OrderDetailModel extends BaseNetModelImpl {
        public OrderDetailModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("number", strings[0]);
            String  url= RubyValidateUtil.mergeHeadersByGet(orderDetailUrl,params);
            httpLoader.getAsync("订单详情", url, new OnIOSHttpLoaderCallBackImpl<OrderDetailBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, OrderDetailBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                int code = bean.getCode();
                                OrderDetailBean.DataBean dataBean = bean.getData();
                                // Only the code is tested, so on 200 the listener may receive a
                                // null OrderDetailBean.DataBean.
                                if (code == 200) {
                                    listener.onSuccess(page, dataBean);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }

    /**
     * Calls QQ's OAuth endpoint directly. The access token is placed straight into the URL rather
     * than passed through mergeHeadersByGet, and params holds the same token only for
     * mergeSignHeaders.
     */
    public static class QqUnionIdModel extends BaseNetModelImpl {
        public QqUnionIdModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", strings[0]);
            // strings[0] is concatenated into the query as it stands, followed by unionid=1.
            String url = "https://graph.qq.com/oauth2.0/me?access_token=" + strings[0] + "&unionid=1";
            httpLoader.getAsync("QQ_ID获取", url, new OnIOSHttpLoaderCallBackImpl<QQunionidBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, QQunionidBean bean) {
                            // A reply that parses normally does nothing beyond the base handler;
                            // this method never calls onSuccess.
                            super.onResponse(url, result, bean);

                        }

                        // the response is not plain JSON, so the raw text arrives here
                        @Override
                        public void onErrorGsonException(String url, String result, Exception e) {
                            super.onErrorGsonException(url, result, e);
                            // The full reply text is written to the error log before it is handed
                            // on.
                            Log.e("qqIDGet下", "onResponse: " + result);
                            // A non-empty raw reply is given to the listener as a String, with no
                            // parsing in this class. An empty reply produces no callback from this
                            // override.
                            if (!TextUtils.isEmpty(result) && result != null) {
                                listener.onSuccess(page, result);
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


    public static class SkillInfoModel extends BaseNetModelImpl {
        public SkillInfoModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... strings) {
            HashMap<String, String> params = new HashMap<>();
            // The reply is parsed as BaseBean only so its code can be read.
            httpLoader.getAsync("test", skillInfoUrl, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
                        @Override
                        public void onResponse(String url, String result, BaseBean bean) {
                            super.onResponse(url, result, bean);
                            if (checkResponseIsNotNull(bean)) {
                                if (bean.getCode() == 200) {
                                    // On 200 the listener gets the raw response string rather than
                                    // the parsed bean, leaving any further parsing to the caller.
                                    listener.onSuccess(page, result);
                                } else {
                                    showEmessage(bean);
                                }
                            }
                        }
                    },
                    UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(params));
        }
    }


}
