/*
 * Holds one exchange order record, with checks for phone, address, a shipped status of "2", and
 * whether an end time is set.
 */
package car.more.worse.model.bean.jifen;

import org.torbevo.lang.Lang;

public class JFHistory extends BaseJifen {
    public String id;
    public String code;
    public String address;
    public String phone;
    public String goods_end_time;
    public String status; //1 已下单未发货  2 已下单已发货
    public String img;
    public String title;
    public String points_num;
    public String name;
    public String instime;
    public String pehd_id;

    public String getDigitalCode(){
        return code;
    }

    public boolean hasPhone(){
        return Lang.isNotEmpty(phone);
    }

    public boolean hasAddr(){
        return Lang.isNotEmpty(address);
    }

    public boolean hasAlreadyOnRoad(){
        return Lang.equals(status, "2");
    }

    public boolean hasExpireTime(){
        // Null, "", "0", "false" and "null" mean there is no end time. Any other string, numeric
        // or not, counts as set.
        return goods_end_time != null && !goods_end_time.equals("0") && !goods_end_time.equals("false") && !goods_end_time.equals("") && !goods_end_time.equals("null");
    }
}
