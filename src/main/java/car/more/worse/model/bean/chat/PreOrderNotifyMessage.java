/*
 * An order notification that can persist its eight fields in the Configer store and read them
 * back. save and load use one key scheme, so a message saved for an order number is restored by
 * currentRespRobOrder with that same number.
 */
package car.more.worse.model.bean.chat;

import ayo.im.msg.IMContent;

import java.io.Serializable;

import org.torbevo.lang.Configer;

public class PreOrderNotifyMessage extends IMContent implements Serializable{
    public String orderId; //预约单id
    public String breaker; //抢单人
    public String breakerPortrait; //抢单人头像
    public String breakerJid; //抢单人jid
    public String car;
    public String carPortrait;
    public String content; //消息内容
    public String type; //time-到预留时间的通知信息，open-抢单成功的通知信息

    /**
     * Each key is the field name, then orderNum, then "pnf"; for example, orderNum "42" stores car
     * under "car42pnf".
     */
    public void save(String orderNum){
        Configer.getInstance().put("orderId"+orderNum+"pnf", this.orderId);
        Configer.getInstance().put("car"+orderNum+"pnf", this.car);
        Configer.getInstance().put("carPortrait"+orderNum+"pnf", this.carPortrait);
        Configer.getInstance().put("breaker"+orderNum+"pnf", this.breaker);
        Configer.getInstance().put("breakerJid"+orderNum+"pnf", this.breakerJid);
        Configer.getInstance().put("breakerPortrait"+orderNum+"pnf", this.breakerPortrait);
        Configer.getInstance().put("content"+orderNum+"pnf", this.content);
        Configer.getInstance().put("type"+orderNum+"pnf", this.type);
    }

    /**
     * Reads the same keys that save writes. Any key never stored comes back as an empty string, so
     * calling load before any save leaves every field as "".
     */
    public void load(String orderNum){
        this.orderId = Configer.getInstance().get("orderId"+orderNum + "pnf","");
        this.car = Configer.getInstance().get("car"+orderNum+"pnf","");
        this.carPortrait = Configer.getInstance().get("carPortrait"+orderNum+"pnf","");
        this.breaker = Configer.getInstance().get("breaker"+orderNum+"pnf","");
        this.breakerJid = Configer.getInstance().get("breakerJid"+orderNum+"pnf","");
        this.breakerPortrait = Configer.getInstance().get("breakerPortrait"+orderNum+"pnf","");
        this.content = Configer.getInstance().get("content"+orderNum+"pnf","");
        this.type = Configer.getInstance().get("type"+orderNum+"pnf","");
    }

    /**
     * Builds a fresh message and fills it only from storage, with nothing taken from incoming IM
     * data.
     */
    public static PreOrderNotifyMessage currentRespRobOrder(String orderNum) {
        PreOrderNotifyMessage u = new PreOrderNotifyMessage();
        u.load(orderNum);
        return u;
    }

}
