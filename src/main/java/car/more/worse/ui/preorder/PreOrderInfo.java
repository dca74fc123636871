/*
 * List item describing an order, with its number, timestamps, status and end flag, plus nested
 * records for the user and the technician. isEnd() reads the end flag, and getLevel() turns the
 * technician's level string into a display level.
 */
package car.more.worse.ui.preorder;

import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;

public class PreOrderInfo implements ItemBean {

    public String orderNum;
    public String imid;
    public String create_time;
    public String rob_time;
    public String description;
    public String order_status;
    public String isEnd; // 1订单结束; 0没结束

    public boolean isNew;

    public BreakerInfo userInfo;
    public FixerInfo skillInfo;

    public boolean isEnd(){
        // A missing flag counts as ended, so only a non-null value other than "1" (such as "0")
        // means the order is still open.
        return this.isEnd == null || this.isEnd.equals("1");
    }

    @Override
    public String getTag9527() {
        return null;
    }

    public static class BreakerInfo{
        public String userJid;
        public String nickname;
        public String icon;
        public String imid;
    }

    public static class FixerInfo{
        public String skillJid;
        public String nickname;
        public String icon;
        public String imid;
        public String bodies;
        public String banziLevel;
        public String starLevel;
        public String myCar;

        /**
         * Clamps the parsed level into 1..4: "7" gives 4, while "0" or "-2" give 1.
         */
        public int getLevel(){
            int r = Lang.toInt(banziLevel);
            if(r <= 0){
                r = 1;
            }else if(r > 4){
                r = 4;
            }
            return r;
        }
    }


}
