/*
 * Holds app-wide settings as static nested groups, several of which read and write values through
 * Configer key-value calls. Per-account values, namely the default car entries and the sign-in
 * date, prefix their keys with UserInfo.sid(). That call loads the current user from the same
 * store each time, so these values switch with the logged-in account. The remaining keys are fixed
 * and shared by all accounts. The account group also maps level numbers to drawable resources, and
 * IM holds fixed connection constants.
 */
package car.more.worse;

import android.util.Log;
import android.util.SparseArray;

import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.model.bean.car.CarSeries;

import com.torlavel.more.R;

import java.util.Date;

import org.torbevo.lang.Configer;
import org.torbevo.lang.Lang;

public class Config {

    public static final int APP_ENV_DEV = 1;//开发版本
    public static final int APP_ENV_BETA = 2;//回归测试版本
    public static final int APP_ENV_RELEASE = 3;//发布版本
    /**
     * APP_ENV is mutable and starts at the release value; compare it against the three constants
     * above.
     */
    public static int APP_ENV = APP_ENV_RELEASE;

    /**
     * 是否打印log
     */
    public static boolean useLog = true;

    /**
     * 接口相关
     */
    public static class api {
    }

    /**
     * 默认车型和品牌
     */
    public static class car_2 {

        public static void setDefaultCarType(CarSeries type) {
            // The key is prefixed with the current sid, so each account keeps its own default.
            // When nobody is logged in the sid is empty and the bare key is used.
            Configer.putObject(UserInfo.sid() + "car-default-type", type);
        }

        public static CarSeries getDefaultCarType() {
            return Configer.getObject(UserInfo.sid() + "car-default-type", CarSeries.class);
        }

        //默认汽车品牌
        public static void setDefaultCarSeries(CarBrand type) {
            // Uses the same per-account scheme as the car type, under a key ending in
            // car-default-se, and stores a CarBrand object.
            Configer.putObject(UserInfo.sid() + "car-default-se", type);
        }

        public static CarBrand getDefaultCarSeries() {
            return Configer.getObject(UserInfo.sid() + "car-default-se", CarBrand.class);
        }
    }

    /**
     * IM配置
     */
    public static class IM {
        public static final String IM_HOST = "172.16.12.157";
        public static final String IM_SERVER_NAME = "im-server";
        public static final String IM_RESOURCE_NAME = "Spark";
        public static final int IM_PORT = 5222;
    }

    /**
     * 问答
     */
    public static class qa {

        /**
         * 保存问答列表的刷新时间（秒）
         */
        public static void setQaListRefreshTime() {
            // Integer division by 1000 drops the fraction, and the result is kept as a string; the
            // getter below falls back to "0" until this has run once.
            Configer.getInstance().put("qa-list-refresh", "" + Lang.getTimeStamp() / 1000);
        }

        public static String getQaListRefreshTime() {
            return Configer.getInstance().get("qa-list-refresh", "0");
        }


    }

    /**
     * 帖子阅读记录
     */
    public static class top {

        /*
         *保存读过的帖子id
         */
        public static void addArticleRead(String id){
            // The isRead guard keeps each id at most once. The stored list grows with a leading
            // comma, as in ",a,b,c".
            if(!isRead(id)){
                Configer.getInstance().put("readAlready", Configer.getInstance().get("readAlready","")+","+id);
            }
        }
        /*
        *是否已经阅读，按逗号分隔的完整id匹配
         */
        public static boolean isRead(String id){
            // The trailing comma lets every entry be matched as ",id,", so partial ids do not
            // match. With ",12,34" stored, id 34 finds ",34," but id 3 finds nothing.
            return (Configer.getInstance().get("readAlready","") + ",").contains("," + id + ",");
        }


    }

    public static class account{

        /**
         * Level 0 reuses the level 1 icon. Keys outside 0 to 5 have no entry, so get returns null
         * for them.
         */
        public static SparseArray<Integer> levelMap = new SparseArray<Integer>();
        static{
            levelMap.put(1, R.drawable.ic_level_1);
            levelMap.put(2, R.drawable.ic_level_2);
            levelMap.put(3, R.drawable.ic_level_3);
            levelMap.put(4, R.drawable.ic_level_4);
            levelMap.put(5, R.drawable.ic_level_5);
            levelMap.put(0, R.drawable.ic_level_1);
        }

        /*
        爱车相关内容置顶
         */
        public static void enableCarRelatedToTop(boolean enable){
            Configer.getInstance().put("car-related-2-top-f",enable);
        }

        /*
        爱车相关内容置顶
         */
        public static boolean isCarRelatedToTop(){
            // Returns false until enableCarRelatedToTop has stored a value.
            return Configer.getInstance().get("car-related-2-top-f",false);
        }

        //保存当前用户的签到日期，格式：yyyyMMdd
        public static void setSignToday() {
            // isSignToday compares this text as a plain string, so both methods must use the same
            // date pattern.
            String today = Lang.toDate("yyyyMMdd", new Date());
            Log.e("dd", "" + today);
            Configer.getInstance().put(UserInfo.sid() + "sign", today);
        }

        //判断当前用户，今天是否签到过
        public static boolean isSignToday() {
            String today = Lang.toDate("yyyyMMdd", new Date());
            String signDate = Configer.getInstance().get(UserInfo.sid() + "sign", "");
            Log.e("dd--22", "" + signDate + "==" + today);
            // An empty or earlier stored date gives false, so the signed state lapses on its own
            // once the day changes.
            return today.equals(signDate);
        }
    }


}
