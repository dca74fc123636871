/*
 * Records Umeng analytics events through MobclickAgent. Callers take the lazily created singleton
 * from getInstance and call one method per user action. Each event method starts from a fresh map
 * built by mergeBaseParams, which holds the hour-truncated local time and the current user's sid.
 * It then adds its own attributes and sends the map under a fixed event id. The only shared state
 * is the singleton itself, and every call passes its own Context.
 */
package car.more.worse.utils;

import android.content.Context;

import car.more.worse.UserInfo;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计埋点
 */

public class UmengDotUtil {


    /**
     * Created on the first getInstance call and kept for the life of the process; the class holds
     * no other fields.
     */
    private static UmengDotUtil instance = null;

    private UmengDotUtil() {

    }

    /**
     * The outer null check skips locking once the instance exists; the second check under the
     * class lock stops two threads that both saw null from each creating an instance.
     */
    public static UmengDotUtil getInstance() {

        if (instance == null) {
            synchronized (UmengDotUtil.class) {

                if (instance == null) {
                    instance = new UmengDotUtil();
                }
            }

        }
        return instance;
    }


    //////////////////////////////umeng相关接口
    public void init(Context context) {

    }


    //登录
    public void clickLogin(Context c,String from,String channel){
        // The base map already holds mytime and sid, and no key added here or in the other event
        // methods reuses those names, so the common attributes are never overwritten.
        Map<String, String> map = mergeBaseParams();//BBU0001点击登录
        map.put("from",from);
        map.put("channel",channel);
        // Sent as event BBU0001; loginSucess sends BBU0002 with the same attributes, so taps and
        // successes can be compared per from and channel.
        MobclickAgent.onEvent(c,"BBU0001",map);
    }

    public void loginSucess(Context c,String from,String channel){
        Map<String, String> map = mergeBaseParams();//BBU0002登录成功
        map.put("from",from);
        map.put("channel",channel);
        MobclickAgent.onEvent(c,"BBU0002",map);
    }

    //注册
    public void clickRegister(Context c,String from,String channel){
        // Register events mirror the login pair: BBU0003 for the tap and BBU0004 for success, with
        // the same from and channel attributes.
        Map<String, String> map = mergeBaseParams();//BBU0003点击注册
        map.put("from",from);
        map.put("channel",channel);
        MobclickAgent.onEvent(c,"BBU0003",map);
    }

    public void registerSucess(Context c,String from,String channel){
        Map<String, String> map = mergeBaseParams();//BBU0004注册成功
        map.put("from",from);
        map.put("channel",channel);
        MobclickAgent.onEvent(c,"BBU0004",map);
    }

    public void bandPhoneSucess(Context c,String from){
        Map<String, String> map = mergeBaseParams();//BBU0005绑定手机号成功
        map.put("from",from);
        MobclickAgent.onEvent(c,"BBU0005",map);
    }

    /**
     * Like bandPhoneSucess, this adds only from; forgetPassword below adds nothing beyond the base
     * attributes.
     */
    public void loginOut(Context c,String from){
        Map<String, String> map = mergeBaseParams();//BBU0006退出登录
        map.put("from",from);
        MobclickAgent.onEvent(c,"BBU0006",map);
    }

    public void forgetPassword(Context c){
        Map<String, String> map = mergeBaseParams();//BBU0007点击忘记密码
        MobclickAgent.onEvent(c,"BBU0007",map);
    }



    //维修
    public void clickMainAsk(Context c,String to,String oid,String skill){
        // This is the only event that sends a to attribute; oid links the quick ask to its help
        // order.
        Map<String, String> map = mergeBaseParams();//BBU00015点击快速“问”
        map.put("to",to);
        map.put("oid",oid);//求助订单id
        map.put("skill",skill);//求助专业
        MobclickAgent.onEvent(c,"BBU00015",map);
    }

    /**
     * clickSelectCreateOrder sends the same car and question plus skill under BBU00017, so plain
     * and skill-selected help requests are counted separately.
     */
    public void clickCreateOrder(Context c,String car,String question){
        Map<String, String> map = mergeBaseParams();//BBU00016维修点击立即求助
        map.put("car",car);//维修车型
        map.put("question",question);//问题
        MobclickAgent.onEvent(c,"BBU00016",map);
    }

    public void clickSelectCreateOrder(Context c,String car,String question,String skill){
        Map<String, String> map = mergeBaseParams();//BBU00017维修-选修点击立即求助
        map.put("car",car);//维修车型
        map.put("question",question);//问题
        map.put("skill",skill);//求助专业
        MobclickAgent.onEvent(c,"BBU00017",map);
    }

    /**
     * mateSuccess and orderSuccess send the same attributes except that orderSuccess adds type;
     * wait_time and the other values go out as the strings the caller passes, with no formatting
     * here.
     */
    public void mateSuccess(Context c,String from,String car,String question,String skill,String wait_time,String oid){
        Map<String, String> map = mergeBaseParams();//BBU00018匹配成功
        map.put("from",from);
        map.put("car",car);//维修车型
        map.put("question",question);//问题
        map.put("skill",skill);//求助专业
        map.put("wait_time",wait_time);//匹配等待时长
        map.put("oid",oid);//求助订单id
        MobclickAgent.onEvent(c,"BBU00018",map);
    }

    public void orderSuccess(Context c,String from,String type,String car,String question,String skill,String wait_time,String oid){
        Map<String, String> map = mergeBaseParams();//BBU00019下单成功
        map.put("from",from);
        map.put("type",type);
        map.put("car",car);//维修车型
        map.put("question",question);//问题
        map.put("skill",skill);//求助专业
        map.put("wait_time",wait_time);//匹配等待时长
        map.put("oid",oid);//求助订单id
        MobclickAgent.onEvent(c,"BBU00019",map);
    }





    /**
     * The context parameter is the comment-text attribute, unrelated to the Android Context c;
     * star is sent as the caller's string.
     */
    public void submitEve(Context c,String from,String skill,String oid,String star,String context){
        Map<String, String> map = mergeBaseParams();//BBU00020提交评价
        map.put("from",from);
        map.put("skill",skill);// 维修专业
        map.put("context",context);
        map.put("oid",oid);//求助订单id
        map.put("star",star);
        MobclickAgent.onEvent(c,"BBU00020",map);
    }


    //等待dialog
    public void hideDialog(Context c,String wait_time,String page){
        // The wait_time argument is stored under the key long, so reports show it under that name;
        // cancelOrder uses the same keys with event BBU00022.
        Map<String, String> map = mergeBaseParams();//BBU00021收起等待dialog
        map.put("long",wait_time);//求助后计时器时长
        map.put("page",page);
        MobclickAgent.onEvent(c,"BBU00021",map);
    }

    public void cancelOrder(Context c,String wait_time,String page){
        Map<String, String> map = mergeBaseParams();//BBU00022取消匹配
        map.put("long",wait_time);//求助后计时器时长
        map.put("page",page);
        MobclickAgent.onEvent(c,"BBU00022",map);
    }

    /**
     * Carries only the base attributes, i.e. time and sid.
     */
    public void noneOneReceive(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00023无人接单
        MobclickAgent.onEvent(c,"BBU00023",map);
    }


    //聊天
    public void goToChatPage(Context c,String from,String oid,String uid){
        // oid and uid let a chat visit be matched to the help order and the user.
        Map<String, String> map = mergeBaseParams();//BBU00039进入聊天页
        map.put("from",from);
        map.put("oid",oid);//求助订单id
        map.put("uid",uid);//用户id
        MobclickAgent.onEvent(c,"BBU00039",map);
    }
    public void sendChat(Context c,String type,String oid,String skill,String time){
        Map<String, String> map = mergeBaseParams();//BBU00040发送聊天
        map.put("from",type);
        map.put("oid",oid);//求助订单id
        map.put("skill",skill);//维修专业
        MobclickAgent.onEvent(c,"BBU00040",map);
    }
    //首页
    public void clickMainPage(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00050首页点击
        MobclickAgent.onEvent(c,"BBU00050",map);
    }

    public void clickSearch(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00051点击搜索
        MobclickAgent.onEvent(c,"BBU00051",map);
    }

    public void clickMessage(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00052点击消息
        MobclickAgent.onEvent(c,"BBU00052",map);
    }

    /**
     * Same attributes as clickFindBurnPage; the two differ only in event id, BBU00053 here and
     * BBU00081 there, which separates home-page and discover-page focus images.
     */
    public void clickBurnPage(Context c,String index,String url){
        Map<String, String> map = mergeBaseParams();//BBU00053点击焦点图
        map.put("index",index);//焦点图索引
        map.put("url",url);//焦点图指向
        MobclickAgent.onEvent(c,"BBU00053",map);
    }

    public void clickFunction(Context c,String index){
        Map<String, String> map = mergeBaseParams();//BBU00054点击便捷功能区
        map.put("index",index);//功能区块索引
        MobclickAgent.onEvent(c,"BBU00054",map);
    }

    /**
     * This overload of clickFunction is chosen by its two String arguments; it sends oid and
     * question under BBU00055 instead of the function index under BBU00054.
     */
    public void clickFunction(Context c,String oid,String question){
        Map<String, String> map = mergeBaseParams();//BBU00055
        map.put("oid",oid);
        map.put("question",question);//问题标题
        MobclickAgent.onEvent(c,"BBU00055",map);
    }
    //搜索结果
    public void clickSearchSearch(Context c,String from,String type,String keyword){
        // from, type and keyword are stored as given, so an empty keyword is reported as an empty
        // string.
        Map<String, String> map = mergeBaseParams();//BBU00057搜索
        map.put("from",from);
        map.put("type",type);
        map.put("keyword",keyword);//搜索关键字
        MobclickAgent.onEvent(c,"BBU00057",map);
    }

    /**
     * The result id goes out under the key pageid, the same key used for article, favorite and
     * message ids elsewhere.
     */
    public void clickSearchResult(Context c,String type,String keyword,String id,String text){
        Map<String, String> map = mergeBaseParams();//BBU00058点击搜索列表
        map.put("type",type);
        map.put("keyword",keyword);//搜索关键字
        map.put("pageid",id);//搜索列表项id
        map.put("text",text);//搜索列表项标题
        MobclickAgent.onEvent(c,"BBU00058",map);
    }


    //咨询
    public void clickConsult(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00070点击咨询tab
        MobclickAgent.onEvent(c,"BBU00070",map);
    }

    public void clickArticle(Context c,String id){
        Map<String, String> map = mergeBaseParams();//BBU00071点击文章
        map.put("pageid",id);//文章id
        MobclickAgent.onEvent(c,"BBU00071",map);
    }
    //发现
    public void clickFind(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00080点击发现
        MobclickAgent.onEvent(c,"BBU00080",map);
    }

    public void clickFindBurnPage(Context c,String index,String url){
        Map<String, String> map = mergeBaseParams();//BBU00081点击焦点图
        map.put("index",index);//焦点图索引
        map.put("url",url);//焦点图指向
        MobclickAgent.onEvent(c,"BBU00081",map);
    }

    public void clickFindFunction(Context c,String index){
        Map<String, String> map = mergeBaseParams();//BBU00082点击功能区
        map.put("index",index);//功能区索引
        MobclickAgent.onEvent(c,"BBU00082",map);
    }
    //我的
    public void clickMy(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00090点击我的头部区域
        MobclickAgent.onEvent(c,"BBU00090",map);
    }

    public void clickMyAsk(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00091点击我的求助
        MobclickAgent.onEvent(c,"BBU00091",map);
    }

    public void clickMyFixer(Context c,String uid){
        Map<String, String> map = mergeBaseParams();//BBU00092点击我的-我的维修匠
        map.put("uid",uid);//用户id
        MobclickAgent.onEvent(c,"BBU00092",map);
    }

    /**
     * type carries the order status both here and in clickMyFixerEve, which sends the same keys
     * under BBU00094.
     */
    public void clickMyFixerDetail(Context c,String oid,String question,String type){
        Map<String, String> map = mergeBaseParams();//BBU00093点击订单详情
        map.put("oid",oid);//订单id
        map.put("question",question);//问题
        map.put("type",type);//订单状态
        MobclickAgent.onEvent(c,"BBU00093",map);
    }

    public void clickMyFixerEve(Context c,String oid,String question,String type){
        Map<String, String> map = mergeBaseParams();//BBU00094点击评价
        map.put("oid",oid);//订单id
        map.put("question",question);//问题
        map.put("type",type);//订单状态
        MobclickAgent.onEvent(c,"BBU00094",map);
    }

    public void clickMyEve(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00100点击我的评价
        MobclickAgent.onEvent(c,"BBU00100",map);
    }

    public void clickMyFavorite(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00111点击我的收藏
        MobclickAgent.onEvent(c,"BBU00111",map);
    }

    public void clickMyFavoriteDetail(Context c,String type,String pageid,String text){
        Map<String, String> map = mergeBaseParams();//BBU00111点击我的收藏详情
        map.put("type",type);
        map.put("pageid",pageid);
        map.put("text",text);//标题文字
        MobclickAgent.onEvent(c,"BBU00111",map);
    }

    /**
     * System and activity notices each pair a list tap carrying from (BBU00120, BBU00130) with an
     * item tap carrying pageid (BBU00121, BBU00131).
     */
    public void clickSystemMsg(Context c,String from){
        Map<String, String> map = mergeBaseParams();//BBU00120点击我的系统消息
        map.put("from",from);//点击区域
        MobclickAgent.onEvent(c,"BBU00120",map);
    }

    public void clickSystemMsgDetail(Context c,String pageid){
        Map<String, String> map = mergeBaseParams();//BBU00121点击系统消息列表点
        map.put("pageid",pageid);//消息id
        MobclickAgent.onEvent(c,"BBU00121",map);
    }

    public void clickActivityMsg(Context c,String from){
        Map<String, String> map = mergeBaseParams();//BBU00130点击我的活动通知
        map.put("from",from);
        MobclickAgent.onEvent(c,"BBU00130",map);
    }

    public void clickActivityMsgDetail(Context c,String pageid){
        Map<String, String> map = mergeBaseParams();//BBU00131点击活动通知列表项
        map.put("pageid",pageid);//活动id
        MobclickAgent.onEvent(c,"BBU00131",map);
    }

    public void clickMyCar(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00140点击我的车型
        MobclickAgent.onEvent(c,"BBU00140",map);
    }

    /**
     * Add and delete send the same car attribute under different ids, BBU00141 and BBU00142.
     */
    public void clickMyAddCar(Context c,String car){
        Map<String, String> map = mergeBaseParams();//BBU00141添加车型
        map.put("car",car);
        MobclickAgent.onEvent(c,"BBU00141",map);
    }

    public void clickMyDelCar(Context c,String car){
        Map<String, String> map = mergeBaseParams();//BBU00142删除车型
        map.put("car",car);
        MobclickAgent.onEvent(c,"BBU00142",map);
    }

    public void clickMySet(Context c){
        Map<String, String> map = mergeBaseParams();//BBU00150点击设置
        MobclickAgent.onEvent(c,"BBU00150",map);
    }


    //每个埋点都带的公共参数：时间和sid
    private Map<String, String> mergeBaseParams() {
        // Time and sid are computed at send time, so each event reflects the hour and the
        // signed-in user at the moment it fires.
        String time= getTimeEndOfHour();
        MyLog.d_general("umeng埋点时间戳：" + time);
        Map<String, String> map = new HashMap<String, String>();
        map.put("mytime", "" + time);
        // Concatenating with "" converts the sid to text, so a null sid is sent as the string
        // "null" instead of being left out.
        map.put("sid", "" + UserInfo.currentUser().sid);
        return map;
    }

    /**当前时间，精确到小时*/
    private String getTimeEndOfHour() {

        Date currentTime = new Date();
        // Minutes and seconds are dropped: 14:37 on any day formats as that date followed by "
        // 14". A new formatter per call avoids sharing a SimpleDateFormat, which is not
        // thread-safe, and it uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
