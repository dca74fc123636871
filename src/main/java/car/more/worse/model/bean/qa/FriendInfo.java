/*
 * Holds one helper card for the ask page. getLevel turns banziLevel into a level clamped to the
 * range 1 to 4.
 */
package car.more.worse.model.bean.qa;

import car.more.worse.model.bean.BaseBean;

import org.torbevo.lang.Lang;

/**
 * 在提问页面的时候，修车师/小破壳，这些卡片信息
 */
public class FriendInfo extends BaseBean {
    public String icon;
    public String nickname;
    public String bodies; //主修车型
    public String starLevel; //明星级别
    public String isV;
    public String jid;
    public String banziLevel; //小班子level
    public String imid = "";

    public int getLevel(){
        int level = Lang.toInt(banziLevel);
        // For example, "0" or "-2" gives 1, "7" gives 4, and "3" stays 3.
        if(level <= 0){
            level = 1;
        }else if(level > 4){
            level = 4;
        }
        return level;
    }
}
