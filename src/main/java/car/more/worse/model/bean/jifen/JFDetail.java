/*
 * Holds the detail of one exchange item and derives its state. isExpired uses the end time,
 * isTypeBuy uses type, isAlreadyDone uses is_winning, and isRunning and isNotStarted use status.
 */
package car.more.worse.model.bean.jifen;

import java.util.Date;

import org.torbevo.lang.Lang;

public class JFDetail extends BaseJifen {
    public String img;
    public String title;
    public String statement;
    public String rule;
    public String points_num;
    public String goods_num;
    public String status;//当前状态 1：开启中 2：结束 3：未开启
    public String goods_end_time;//结束时间（0：为无时间限制）
    public String goods_ex_num;//可兑换数量 （-1：无限制）
    public String id; //换购ID

    public String thire_url = "";
    public String is_winning; //是否中奖 0：未中奖 1：中奖

    public boolean isExpired(){
        boolean hasExpired = false;
        // An empty value, "0", "false" or "null" means there is no end time, so the item never
        // expires.
        if(!Lang.isEmpty(goods_end_time) && !Lang.equals(goods_end_time, "0") && !Lang.equals(goods_end_time, "false") && !Lang.equals(goods_end_time, "null")){
            long current = new Date().getTime();
            // The value is treated as seconds and multiplied by 1000 to compare with
            // Date.getTime() milliseconds; for example, "1500" becomes 1500000.
            long expire = Lang.toLong(goods_end_time) * 1000L;
            if(current > expire){
                hasExpired = true;
            }
        }
        return hasExpired;
    }

    /**
     * True for types 1, 2, 5 and 6 only; 3, 4, 7 and 8 return false.
     */
    public boolean isTypeBuy(){
        // 是否可以立马购买
        return Lang.equals(type, "1") || Lang.equals(type, "2") || Lang.equals(type, "5") || Lang.equals(type, "6");
    }

    public boolean isAlreadyDone(){
        return Lang.equals(is_winning, "1");
    }

    public boolean isRunning(){
        return status != null && status.equals("1");
    }

    public boolean isNotStarted(){
        return status != null && status.equals("3");
    }
}
