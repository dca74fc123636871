/*
 * Fixer profile bean whose string fields are converted on read: flags compare to "1" and levels go
 * through Lang.toInt.
 */
package car.more.worse.model.bean;

import org.torbevo.lang.Lang;

public class FixerInfo extends BaseBean{

    public String skilltoken;
    public String imid;
    public String icon;
    public String level;
    public String bodies;
    public String title;
    public String jid;
    public String age;
    public String name;
    public String nickname;
    public String sex;
    public String isOnline;
    public String rate;
    public String banziLevel;
    public String starLevel;
    public String isV;

    public boolean isOnline(){
        // Checked for null first, so a missing value reads as not online.
        return isOnline != null&&isOnline.equals("1");
    }

    public int getLevel(){
        return Lang.toInt(level);
    }

    public int getStarLevel(){
        // Only the first character is converted, so a value like "4.5" uses "4"; starLevel must be
        // non-null and non-empty.
        return Lang.toInt(starLevel.substring(0, 1));
    }

    public int getBanziLevel(){
        return Lang.toInt(banziLevel);
    }

    public boolean isVIP(){
        return isV != null&&isV.equals("1");
    }

}
