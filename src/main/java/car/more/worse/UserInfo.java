/*
 * A bean of account fields, each mirrored to one key in the Configer store. save writes the
 * fields, load reads them back with its own defaults, and currentUser builds a freshly loaded
 * instance on every call without caching. Edits to an instance stay local until save, except
 * setIsSign and setIsNoSign, which write the isSign key at once. Helper getters normalise the raw
 * strings: the level is clamped, and car and tag text fall back to an empty array.
 */
package car.more.worse;

import android.util.Log;

import car.more.worse.model.bean.BaseBean;

import org.torbevo.core.log.log;
import org.torbevo.lang.Configer;
import org.torbevo.lang.Lang;

public class UserInfo extends BaseBean {

    public String username = "";
    public String pwd = "";
    public String icon = "";
    public String nickname = "";
    public String sid = "";
    public String token = "";
    public String jid;
    public String sex = "";
    public String age = "";
    public String realname = "";
    public String title = "";
    public String mobile = "";
    public String isSign = "2";//1已经签到
    public String points_nums = "0";

    public String pointsNum = "0";//积分总数
    public String starLevel = "3";//好评星级
    public String banziLevel = "1";//板子级别
    public String isV = "2";//2是V
    public String myCar;
    public String tagList;
    public String bodies;
    public String sellerName;
    public String skillStatus;

    public String imid = "";
    public String imtoken = "";

    public boolean v210Later = false;

    /**
     * Each call rereads every key, so sid() and other callers pay for a full load, and separate
     * instances never share state.
     */
    public static UserInfo currentUser() {
        UserInfo u = new UserInfo();
        u.load();
        return u;
    }

    public boolean isLogin() {
        log.i(sid);
        Log.d("base_account", "isLogin: v210Later=" + v210Later);
        // Both a non-empty sid and a stored v210Later of true are needed; a saved sid without that
        // flag still counts as logged out.
        return Lang.isNotEmpty(sid) && v210Later;
    }


    /**
     * Saving a fresh instance overwrites every saved key with the field defaults, such as empty
     * strings, isSign "2" and v210Later false. Clearing sid here affects only this object.
     */
    public void logout() {
        sid = "";
        UserInfo t = new UserInfo();
        t.save();
    }


    public static String sid() {
        return currentUser().sid;
    }

    public boolean isSign() {
        Log.e("UserInfo签到", "isSign: " + isSign);
        return isSign.equals("1");
    }

    public void setIsSign() {
        // Writes only the isSign key right away; other edits on this instance are not persisted.
        isSign = "1";
        Configer.getInstance().put("isSign", isSign);
    }

    public void setIsNoSign() {
        isSign = "0";
        Configer.getInstance().put("isSign", isSign);
    }

    public int getPointNum() {
        return Core.isBreaker() ? Lang.toInt(pointsNum) : Lang.toInt(pointsNum);
    }

    /**
     * The count is kept as a decimal string in pointsNum and is persisted only by save.
     */
    public void setPointNum(int i) {
        if (Core.isBreaker()) {
            pointsNum = "" + i;
        } else {
            pointsNum = "" + i;
        }
    }

    /**
     * 是否是VIP用户
     */
    public boolean isVIP() {
        // Compares against "2", the initializer default. load defaults a missing key to "1", so a
        // never-saved user reads as non-VIP while a brand-new object reads as VIP.
        return isV.equals("2");
    }

    /**
     * 获取等级,1-4
     */
    public int getLevel() {
        // Clamps the level into 1 to 4: "0" or "-2" give 1, "7" gives 4, and "3" stays 3.
        int r = Lang.toInt(banziLevel);
        if (r <= 0) {
            r = 1;
        }
        if (r > 4) {
            r = 4;
        }
        return r;
    }

    public String getMyCar() {
        // Empty text, or any value starting with "{" (which includes "{}"), comes back as "[]".
        if (Lang.isEmpty(myCar) || myCar.equals("{}") || myCar.startsWith("{")) {
            return "[]";
        }
        // Renames quoted keys in place and drops their quotes, so [{"bid":5,"blogo":"x"}] becomes
        // [{id:5,url:"x"}]. The field itself is rewritten, so a later save stores the renamed
        // text.
        if (myCar.contains("\"bid\"")) {
            myCar = myCar.replace("\"bid\"", "id");
        }
        if (myCar.contains("\"blogo\"")) {
            myCar = myCar.replace("\"blogo\"", "url");
        }
        if (myCar.contains("\"carImg\"")) {
            myCar = myCar.replace("\"carImg\"", "url");
        }
        return myCar;
    }

    public String getTags() {
        // Applies the same guard as getMyCar but does no key renaming.
        if (Lang.isEmpty(tagList) || tagList.equals("{}") || tagList.startsWith("{")) {
            return "[]";
        }
        return tagList;
    }

    public void save() {
        // Each key name must match the one load reads, or that field comes back as its load
        // default.
        Configer.getInstance().put("username", username);
        Configer.getInstance().put("pwd", pwd);
        Configer.getInstance().put("icon", icon);
        Configer.getInstance().put("sid", sid);
        Configer.getInstance().put("nickname", nickname);
        Configer.getInstance().put("token", token);
        Configer.getInstance().put("jid", jid);
        Configer.getInstance().put("points_nums", points_nums);
        Configer.getInstance().put("sex", sex);
        Configer.getInstance().put("age", age);
        Configer.getInstance().put("realname", realname);
        Configer.getInstance().put("mobile", mobile);
        Configer.getInstance().put("isSign", isSign);
        Configer.getInstance().put("pointsNum", pointsNum);
        Configer.getInstance().put("title", title);
        Configer.getInstance().put("starLevel", starLevel);
        Configer.getInstance().put("banziLevel", banziLevel);
        Configer.getInstance().put("isV", isV);
        Configer.getInstance().put("myCar", myCar);
        Configer.getInstance().put("tagList", tagList);
        Configer.getInstance().put("sellerName", sellerName);
        Configer.getInstance().put("skillStatus", skillStatus);

        Configer.getInstance().put("imid", imid);
        Configer.getInstance().put("imtoken", imtoken);
        // v210Later is written as a boolean, and isLogin depends on it.
        Configer.getInstance().put("v210Later", v210Later);

        Log.d("base_account", "save: v210Later=" + v210Later);

    }

    public void load() {
        // These defaults differ from the field initializers. When their keys are missing, isSign,
        // pointsNum and points_nums load as "", and isV loads as "1".
        username = Configer.getInstance().get("username", "");
        nickname = Configer.getInstance().get("nickname", "");
        pwd = Configer.getInstance().get("pwd", "");
        icon = Configer.getInstance().get("icon", "");
        sid = Configer.getInstance().get("sid", "");
        token = Configer.getInstance().get("token", "");
        jid = Configer.getInstance().get("jid", "");
        points_nums = Configer.getInstance().get("points_nums", "");
        sex = Configer.getInstance().get("sex", "");
        age = Configer.getInstance().get("age", "");
        realname = Configer.getInstance().get("realname", "");
        mobile = Configer.getInstance().get("mobile", "");
        isSign = Configer.getInstance().get("isSign", "");
        pointsNum = Configer.getInstance().get("pointsNum", "");
        title = Configer.getInstance().get("title", "");
        starLevel = Configer.getInstance().get("starLevel", "3");
        banziLevel = Configer.getInstance().get("banziLevel", "1");
        isV = Configer.getInstance().get("isV", "1");
        // Missing car and tag lists default to "[]", which getMyCar and getTags pass through
        // unchanged.
        myCar = Configer.getInstance().get("myCar", "[]");
        tagList = Configer.getInstance().get("tagList", "[]");
        sellerName = Configer.getInstance().get("sellerName", "");
        skillStatus = Configer.getInstance().get("skillStatus", "");

        imid = Configer.getInstance().get("imid", "");
        imtoken = Configer.getInstance().get("imtoken", "");
        v210Later = Configer.getInstance().get("v210Later", false);

        Log.d("base_account", "load: v210Later=" + v210Later);

    }


}
