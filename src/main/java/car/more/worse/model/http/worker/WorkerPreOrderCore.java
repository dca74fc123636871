/*
 * Static wrappers for consultation and order requests. Customer actions use user/ routes: create,
 * cancel, close and the single ongoing order. Skill-side actions use skill/ routes: running
 * orders, robbing an order and toggling receive status. Each method builds one request with the
 * session id, tags it with the caller's flag, sends every parameter as a GET query string and
 * fires it; the parsed value reaches only the callback, typed by an anonymous TypeToken. Some
 * methods take the session id from UserInfo.currentUser().sid and others from UserInfo.sid(), so a
 * change to either source affects only the methods that read it.
 */
package car.more.worse.model.http.worker;

import car.more.worse.UserInfo;
import car.more.worse.model.bean.AskNum;
import car.more.worse.model.bean.FixerInfo;
import car.more.worse.model.http.Httper;
import car.more.worse.ui.preorder.PreOrderInfo;
import car.more.worse.ui.preorder.RespRobOrder;

import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.converter.TypeToken;

public class WorkerPreOrderCore {

    /**
     * 获取用户咨询过的师傅
     */
    public static void getHistoricFixers(String flag, BaseHttpCallback<List<FixerInfo>> callback){
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://service.app.example/api.php?r=user/user/MyConsultSkill")
                .actionGet()
                .callback(callback, new TypeToken<List<FixerInfo>>(){})
                .fire();
    }

    /**
     * 客户关闭订单
     */
    public static void closeOrder(String flag, String orderNum, BaseHttpCallback<Boolean> callback){
        // Closing goes to EndOrder with the order number as a query value. cancelOrder uses a
        // separate CancelOrder route with the same parameter name.
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://service.app.example/api.php?r=user/order/EndOrder")
                .actionGet()
                .queryString("orderNum", orderNum)
                .callback(callback, new TypeToken<Boolean>() {})
                .fire();
    }

    /**
     * 师傅方正在进行中的订单
     */
    public static void getRunningOrders(String flag, BaseHttpCallback<List<PreOrderInfo>> callback){
        // Reads the sid field of UserInfo.currentUser() instead of calling UserInfo.sid(), as
        // getRunningOrdersForBreaker, robOrder and GETUSERSKILLINFO also do.
        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url("http://service.app.example/api.php?r=skill/order/GetOngoingOrder")
                .actionGet()
                .callback(callback, new TypeToken<List<PreOrderInfo>>() {})
                .fire();
    }

    /**
     * 客户方get正在进行中的那个订单
     */
    public static void getRunningOrdersForBreaker(String flag, BaseHttpCallback<PreOrderInfo> callback){
        // The same GetOngoingOrder action under the user/ prefix, parsed as a single PreOrderInfo
        // rather than a list.
        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url("http://service.app.example/api.php?r=user/order/GetOngoingOrder")
                .actionGet()
                .callback(callback, new TypeToken<PreOrderInfo>() {})
                .fire();
    }

    /**
     * 抢单
     */
    public static void robOrder(String flag, String orderNum, BaseHttpCallback<RespRobOrder> callback){
        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url("http://service.app.example/api.php?r=skill/order/RobOrder")
                .actionGet()
                .queryString("orderNum", orderNum)
                .callback(callback, new TypeToken<RespRobOrder>() {})
                .fire();
    }

    /**
     * 订单接收状态开启
     */
    public static void orderReceiveOn(String flag, BaseHttpCallback<String> callback){
        // Uses the same SkillRecieve route as orderReceiveOff. The only difference is the status
        // value: "1" here and "2" there.
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://service.app.example/api.php?r=skill/skill/SkillRecieve")
                .actionGet()
                .queryString("status","1")
                .callback(callback, new TypeToken<String>() {})
                .fire();
    }

    /**
     * 订单接收状态关闭
     */
    public static void orderReceiveOff(String flag, BaseHttpCallback<String> callback){
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://service.app.example/api.php?r=skill/skill/SkillRecieve")
                .actionGet()
                .queryString("status","2")
                .callback(callback, new TypeToken<String>() {})
                .fire();
    }

    /**
     * 咨询数量统计
     */
    public static void getAskNum(String flag, BaseHttpCallback<AskNum> callback){
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url("http://service.app.example/api.php?r=user/default/totals")
                .actionGet()
                .callback(callback, new TypeToken<AskNum>() {})
                .fire();
    }

    /**
     * 获取详细信息(对应客户端详细信息页面)(用户)
     */
    public static void GETUSERSKILLINFO(String flag, String jid, BaseHttpCallback<UserInfo> callback){
        // The response for the given jid is parsed straight into a UserInfo object, the same type
        // that supplies the session id for this request.
        Httper.getAyoRequest(UserInfo.currentUser().sid)
                .flag(flag)
                .url("http://service.app.example/api.php?r=user/user/skillInfo")
                .actionGet()
                .queryString("jid",jid)
                .callback(callback, new TypeToken<UserInfo>() {})
                .fire();
    }

    /**上门搬救兵
     */
    public static void createOrder(String flag, String pserid, String description, String skilltoken, String type, BaseHttpCallback<PreOrderInfo> callback){
        // All fields, including the free-text description, travel as GET query values. orderNum is
        // always sent as an empty string.
        String url = "http://service.app.example/api.php?r=user/order/Create";
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("pserid", pserid)
                .queryString("description", description)
                .queryString("skilltoken", skilltoken)
                .queryString("type", type)
                .queryString("orderNum", "")
                .callback(callback, new TypeToken<PreOrderInfo>(){})
                .fire();
    }

    /** 取消订单
     * 客户端
     */
    public static void cancelOrder(String flag, String orderNum, BaseHttpCallback<String> callback){
        String url = "http://service.app.example/api.php?r=user/order/CancelOrder";
        // The result is parsed as a plain String rather than a bean, as with the order-receive
        // toggles.
        Httper.getAyoRequest(UserInfo.sid())
                .flag(flag)
                .url(url)
                .actionGet()
                .queryString("orderNum", orderNum)
                .callback(callback, new TypeToken<String>(){})
                .fire();
    }

}
