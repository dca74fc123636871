/*
 * Holds the server endpoints. Nearly every constant is HOST_BREAKER plus a route, because that
 * host string ends in the r query parameter, so HOST_BREAKER + "site/tags" asks api.php for
 * r=site/tags. Routes under user/ carry the owner-side comments and the B_ or _BREAKER names,
 * routes under skill/ the technician side, and site/ routes serve both. getJifenDetailUrl is the
 * one endpoint chosen at runtime, from Core.isBreaker().
 */
package car.more.worse.model.http;

import car.more.worse.Core;

/**
 * Every field is a static final String built only from literals and other constants, so Java
 * treats each as a compile-time constant and copies its value into the classes that read it; after
 * changing a host or route, recompile those classes as well, not just this one.
 */
public class Urls {

    /** 推送接口的host */
    public static final String HOST_PUSH_DEBUG = "http://203.0.113.10:8090/";
    /**
     * The push hosts differ from the API host, and nothing in this class picks between the debug
     * and release value, so that choice lies with the code that reads them.
     */
    public static final String HOST_PUSH_RELEASE = "http://push.carservice.example/";


    /** 接口的host */
    public static final String HOST_BREAKER = "http://api.carservice.example/api.php?r=";
    /**
     * HOST_FIXER has the same value as HOST_BREAKER, and every route below, the skill/ ones
     * included, is joined onto HOST_BREAKER, so editing HOST_FIXER alone moves no endpoint.
     */
    public static final String HOST_FIXER = "http://api.carservice.example/api.php?r=";


    /** 运营后台 */
    public static final String DG_LIST = HOST_BREAKER + "user/article/DgList";//点滴课

    /**
     * Routes are sent exactly as spelled and mix lower-case segments (site/tags) with capitalised
     * ones (user/Case/CaseInfo), so copy the spelling of a sibling exactly when adding an
     * endpoint.
     */
    public static final String CASE_KEYWORDS = HOST_BREAKER + "site/tags";//案例 - 拿到案例关键字

    /**
     * This reads skill information through a user/ route, while the technician's own details use
     * F_SKILLINFO under skill/.
     */
    public static final String GET_USER_SKILLINFO = HOST_BREAKER + "user/user/skillInfo";
    /** 首页 */
    public static final String HOME_BREAKER = HOST_BREAKER + "user/default/Home";//首页数据
    /**
     * Although it is a skill/ route, HOME_FIXER is still built on HOST_BREAKER, like every
     * technician endpoint here.
     */
    public static final String HOME_FIXER = HOST_BREAKER + "skill/default/Home";//首页数据接口
    public static final String HDBANNER = HOST_BREAKER + "user/activity/hdBanner";//首页-购买零件banner
    public static final String GET_ASK_NUM = HOST_BREAKER + "user/default/totals";//首页-获取待回复问诊数


    /** 版本相关*/
    public static final String GETVERSION = HOST_BREAKER + "user/user/version";//版本更新接口

    /** 账户信息相关 */
    public static final String GET_CODE = HOST_BREAKER + "site/mobileCode";//验证码
    public static final String B_LOGIN = HOST_BREAKER + "user/user/login";//车主登入
    /**
     * Most features come as a pair, the same controller under user/ for the owner and under skill/
     * for the technician, but the pairs are not always symmetric: technician registration is split
     * over applyaccount and AddData, while the owner uses Register.
     */
    public static final String F_LOGIN = HOST_BREAKER + "skill/skill/login";//技师登录

    public static final String BREAKER_ONLINE = HOST_BREAKER + "user/user/status";//车主上线
    public static final String FIXER_ONLINE = HOST_BREAKER + "skill/skill/status";//技师上线

    public static final String B_RESET_PASSWORD = HOST_BREAKER + "user/user/ResetPwd";//车主忘记密码
    public static final String F_RESET_PASSWORD = HOST_BREAKER + "skill/skill/ResetPwd";//技师忘记密码

    public static final String B_REGIST = HOST_BREAKER + "user/user/Register";//车主注册
    public static final String F_REGIST = HOST_BREAKER + "skill/skill/applyaccount";//技师注册
    public static final String F_REGIST2 = HOST_BREAKER + "skill/skill/AddData";//技师注册
    public static final String F_UPDATE = HOST_BREAKER + "skill/skill/ChangeInfo";//技师修改信息
    public static final String USERINFO = HOST_BREAKER + "user/user/userInfo";//用户信息
    public static final String B_SIGN = HOST_BREAKER + "user/user/signIn";//车主签到
    public static final String F_SIGN = HOST_BREAKER + "skill/skill/SignIn";//技师签到
    public static final String F_SKILLINFO = HOST_BREAKER + "skill/skill/SkillInfo";//技师详细信息


    /** 个人中心相关 */
    public static final String B_THIRDLOGIN = HOST_BREAKER + "user/user/ThirdLogin";//第三方登入
    public static final String B_UPDATE = HOST_BREAKER + "user/user/ChangeInfo";//车主固定信息修改
    public static final String GET_SYSTEM_ALERT_LIST = HOST_BREAKER + "site/MessageList";//车主系统消息

    public static final String FEEDBACK_B = HOST_BREAKER + "user/user/feedback";//意见反馈
    public static final String FEEDBACK_F = HOST_BREAKER + "skill/skill/feedback";//意见反馈

    public static final String B_CHANGE_PASSWORD = HOST_BREAKER + "user/user/UpdatePwd";//修改密码
    public static final String F_CHANGE_PASSWORD = HOST_BREAKER + "skill/skill/ResetPwd";//修改密码


    /** 案例相关 */
    public static final String CASE_LIST = HOST_BREAKER + "user/case/List";//案例列表
    public static final String CASE_LIST_FIXER = HOST_BREAKER + "skill/case/List";//案例列表
    public static final String CASE_DETAIL = HOST_BREAKER + "user/Case/CaseInfo";//案例详情页
    public static final String CASE_DETAIL_FIXER = HOST_BREAKER + "skill/Case/CaseInfo";//案例详情页

    public static final String CASE_LIKE = HOST_BREAKER + "user/Case/CaseHandle";//车主点赞
    public static final String CASE_LIKE_FIXER = HOST_BREAKER + "skill/Case/CaseHandle";//技师点赞
    public static final String CASE_FAV = HOST_BREAKER + "user/Case/CaseCollect";//车主收藏
    public static final String CASE_FAV_NO = HOST_BREAKER + "user/Case/CaseCollectCancel";//车主取消收藏
    public static final String CASE_FAV_FIXER = HOST_BREAKER + "skill/Case/CaseCollect";//技师收藏
    public static final String CASE_FAV_NO_FIXER = HOST_BREAKER + "skill/Case/CaseCollectCancel";//技师取消收藏

    /** 问诊相关 */
    public static final String QA_LIST_BREAKER = HOST_BREAKER + "user/AskAnswer/list";//车主问诊列表
    public static final String QA_LIST_FIXER = HOST_BREAKER + "skill/AskAnswer/list";//技师问诊列表
    public static final String QA_DETAIL_BREAKER = HOST_BREAKER + "user/AskAnswer/info";//车主问诊详情页
    public static final String QA_DETAIL_FIXER = HOST_BREAKER + "skill/AskAnswer/info";//技师问诊详情页
    public static final String QA_FAV = HOST_BREAKER + "user/AskAnswer/AskCollect";//车主问诊收藏
    public static final String QA_FAV_FIXER = HOST_BREAKER + "skill/AskAnswer/AskCollect";//技师问诊收藏
    /**
     * Cancelling a question favourite goes through the user/user and skill/skill controllers, not
     * AskAnswer, where adding a favourite lives.
     */
    public static final String QA_FAV_NO = HOST_BREAKER + "user/user/cancelCollect";//车主问诊取消收藏
    public static final String QA_FAV_NO_FIXER = HOST_BREAKER + "skill/skill/cancelCollect";//技师问诊取消收藏

    public static final String GET_COMMENT_LIST = HOST_BREAKER + "user/comment/list";//车主获取评论列表
    public static final String ZAN_COMMENT = HOST_BREAKER + "user/comment/zan";//车主评论点赞
    /**
     * COMMENT_HOT_V3 points at a separate comments host, and COMMENT_CREATE is written out as a
     * full literal; neither depends on HOST_BREAKER, so a host change must also be made on these
     * two lines.
     */
    public static final String COMMENT_HOT_V3 = "http://comments.mediasite.example/daogou/comment/new";//新版评论
    public static final String COMMENT_CREATE ="http://api.carservice.example/api.php?r=user/comment/addComment";//创建评论

    public static final String MY_QA_LIST_BREAKER = HOST_BREAKER + "user/user/MyConsult";//车主我的问诊列表
    public static final String MY_QA_LIST_FIXER = HOST_BREAKER + "skill/skill/MyAnswer";//技师我的问诊列表
    public static final String MY_QA_QRDEREVALUATION = HOST_BREAKER + "user/order/OrderEvaluation";//车主我的问诊评价
    public static final String MY_QA_SKILL_QRDEREVALUATION = HOST_BREAKER + "skill/order/OrderEvaluation";//技师我的问诊评价


    public static final String BREAKER_CAR = HOST_BREAKER + "user/user/CarHandle";//车主车型与手机信息
    public static final String FIXER_CAR = HOST_BREAKER + "skill/skill/CarHandle";//技师车型与手机信息
    public static final String FIXER_TECH_TAG = HOST_BREAKER + "skill/skill/AddTag";//技师添加技术标签

    public static final String HISTORICAL_BREAKERS = HOST_BREAKER + "skill/skill/MyCustomer";//技师历史车主列表
    public static final String HISTORICAL_FIXERS = HOST_BREAKER + "user/user/MyConsultSkill";//车主历史技师列表
    public static final String QINIU_TOKEN = HOST_BREAKER + "site/QiniuToken";//七牛上传token


    /**
     * Holds the same route as HISTORICAL_FIXERS, so either name produces identical requests.
     */
    public static final String GET_HISTORICAL_FIXERS = HOST_BREAKER + "user/user/MyConsultSkill";//车主历史技师列表


    /** 用户基本信息相关*/
    public static final String GET_USERMSGLIST = HOST_BREAKER + "site/userMsgList";//分页获取用户消息列表
    public static final String GET_CAR_BRAND = HOST_BREAKER + "site/BrandP";//车辆品牌
    public static final String GET_CAR_SERIES = HOST_BREAKER + "site/Brand";//车辆品牌详情
    public static final String GET_CAR_TYPES = HOST_BREAKER + "site/CarSerise";//车型详情


    public static final String USER_MSGLIST = HOST_BREAKER + "user/order/msgList";//订单信息列表



    /** 配件相关 */
    public static final String JF_LIST_BREAKER = HOST_BREAKER + "user/pexchange/list";//车主配件首页数据
    public static final String JF_LIST_FIXER = HOST_BREAKER + "skill/pexchange/list";//技师配件首页数据
    public static final String JF_CAN_BE_BUY_BREAKER = HOST_BREAKER + "user/pexchange/ExchangeableGoods";//可兑换商品列表
    public static final String JF_CAN_BE_BUY_FIXER = HOST_BREAKER + "skill/pexchange/ExchangeableGoods";//可兑换商品列表
    public static final String JF_LIST_BY_TYPE_BREAKER = HOST_BREAKER + "user/pexchange/listByType";//按配件大类获取配件列表
    public static final String JF_LIST_BY_TYPE_FIXER  = HOST_BREAKER + "skill/pexchange/listByType";//按配件大类获取配件列表
    /**
     * The PrizeList routes carry no comment; like the other JF_ pairs, they differ only in the
     * user/ or skill/ prefix.
     */
    public static final String JF_HISTORY_BREAKER = HOST_BREAKER + "user/pexchange/PrizeList";
    public static final String JF_HISTORY_FIXER = HOST_BREAKER + "skill/pexchange/PrizeList";


    public static final String JF_FOCUS_BREAKER = HOST_BREAKER + "user/pexchange/focuslist";//我的关注配件列表
    public static final String JF_FOCUS_FIXER = HOST_BREAKER + "skill/pexchange/focuslist";//我的关注配件列表
    public static final String JF_DETAIL_BREAKER= HOST_BREAKER + "user/pexchange/info";
    public static final String JF_DETAIL_FIXER= HOST_BREAKER + "skill/pexchange/info";
    public static final String JF_INFO_ADD_BREAKER = HOST_BREAKER + "user/pexchange/Information";
    public static final String JF_INFO_ADD_FIXER = HOST_BREAKER + "skill/pexchange/Information";
    public static final String JF_DATA_BREAKER = HOST_BREAKER + "user/pexchange/NoInformation";//车主兑换零件不填写信息
    public static final String JF_DATA_FIXER = HOST_BREAKER + "skill/pexchange/NoInformation";
    public static final String JF_EX_BREAKER = HOST_BREAKER + "user/pexchange/ex";//车主兑换配件
    public static final String JF_EX_FIXER = HOST_BREAKER + "skill/pexchange/ex";//技师兑换配件


    /**主动抢单 */
    public static final String ROB_ORDER = HOST_BREAKER + "skill/order/RobOrder";//主动抢单


    /** 钱包相关*/
    public static final String MY_WALLET_LIST = HOST_BREAKER + "skill/wallet/myWallet";//我的钱包列表页
    /**
     * The wallet, bank-card and withdrawal routes exist only under skill/ and have no owner-side
     * counterpart.
     */
    public static final String MY_BANKLIST = HOST_BREAKER + "skill/skill/bankList";//我的银行列表
    public static final String MY_BANKCARHANDLE = HOST_BREAKER + "skill/skill/BankCardHandle";//提现方式处理
    public static final String MY_APPLYLIST = HOST_BREAKER + "skill/wallet/applyList";//提现申请列表
    public static final String MY_EXPERIENCE = HOST_BREAKER + "skill/skill/experience";//查看等级
    public static final String MY_MYWALLET = HOST_BREAKER + "skill/skill/resetBank";
    public static final String MY_APPLYCASH = HOST_BREAKER + "skill/wallet/applyCash";//申请提现

    /**
     * Evaluating and complaining about an order are owner routes under user/order, while replying
     * to a complaint is a technician route under skill/order.
     */
    public static final String ORDER_EVALUATEORDER = HOST_BREAKER + "user/order/EvaluateOrder";//车主评价订单
    public static final String ORDER_REPLYCOMPLAIN = HOST_BREAKER + "skill/order/ReplyComplain";//技师回复投诉
    public static final String ORDER_COMPLAINORDER = HOST_BREAKER + "user/order/ComplainOrder";//车主投诉订单


    /**
     * Builds the parts-detail route at call time, so the prefix follows whatever Core.isBreaker()
     * returns at that moment; for an owner, id "42" gives HOST_BREAKER +
     * "user/pexchange/infoView&id=42". Joining with "&id=" works because the route already sits in
     * the query after "?r=". The id is appended as given, and a null id becomes the text "null"
     * through string concatenation.
     */
    public static String getJifenDetailUrl(String id){
        String url = HOST_BREAKER + (Core.isBreaker() ? "user/pexchange/infoView&id=" : "skill/pexchange/infoView&id=");
        url += id;
        return url;
    }

}
