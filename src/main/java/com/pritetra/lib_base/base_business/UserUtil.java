/*
 * Keeps the signed-in user's profile in static fields that mirror a SharedPreferences file named
 * by SHAREKEY. Each setter updates its field and persists the value, and each profile getter
 * returns the cached field, reloading it from preferences only when it is empty, so values survive
 * a process restart. saveUserInfo fills most fields at once from a server bean on a background
 * task run through RxJavaUtil, and exit wipes both the fields and the whole preferences file.
 * isLogin combines the stored uid with the persisted V210Later flag, so both must be set for a
 * user to count as logged in.
 */
package com.pritetra.lib_base.base_business;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserUtil {

    /**
     * SHAREKEY names the preferences file itself, not an entry in it; every KEY_ constant below is
     * an entry inside that one file, which is why exit can clear them all together.
     */
    private static final String SHAREKEY = "isLogin";
    private static final String KEY_UID = "uid";
    private static final String KEY_NICKNAME = "name";
    private static final String KEY_MY_CAR = "mycar";
    private static final String KEY_AGE = "age";
    private static final String KEY_SEX = "sex";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_SKILLSTATUS = "skillStatus";
    private static final String KEY_ISV = "isV";
    /**
     * The stored key text is what existing installs already hold, so changing it would make
     * getV210Later read false for users who had the flag saved.
     */
    private static final String KEY_V210LATER = "V310later";

    private static final String KEY_IMID = "imid";
    private static final String KEY_IMTOKEN = "imtoken";
    private static final String KEY_THIRD_WECHAT = "third_wechat";
    private static final String KEY_THIRD_QQ = "third_qq";
    private static final String KEY_THIRD_SINA = "third_sina";
    private static final String KEY_SHAKE_ID = "shake_id";


    /**
     * An empty string in these caches means "not loaded"; getters treat it as a miss, so a value
     * that is really empty is re-read from preferences on every call.
     */
    private static String userId = "";
    private static String name = "";
    private static String mobile = "";
    private static String mycar = "";
    private static String age= "" ;
    private static String sex= "";
    private static String pic = "";
    private static String isV= "";
    private static String skillStatus= "";
    private static String im_id = "";
    private static String im_token = "";
    private static String third_chat = "";
    private static String third_qq = "";
    private static String third_sina = "";
    private static String shake_id = "";


    /**
     * getV210Later overwrites this on each call, so it never serves as a cache; the persisted
     * value is the source of truth.
     */
    private static boolean v210Later;

    /**
     * isLogin requires this flag to be true, so login code must call this with true as well as
     * storing a uid.
     */
    public static void setV210Later(boolean v210Later) {
        UserUtil.v210Later = v210Later;

        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_V210LATER, v210Later);
    }

    /**
     * Defaults to false when the entry is missing, so after exit clears the file this returns
     * false and isLogin fails.
     */
    public static boolean getV210Later() {
        v210Later = (boolean) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_V210LATER, false);
        return v210Later;
    }

    /**
     * 是否登录
     *
     * @return 返回是否登录
     */
    public static boolean isLogin() {
        // All three must hold: a non-empty uid, a uid that is not the literal text "null" (which
        // saveUserInfo persists when the token is null, through "" + token), and the persisted
        // flag.
        if (!StringUtils.isEmpty(getUid()) && !getUid().equals("null") && getV210Later()) {
            return true;
        } else {
            // Calling isLogin has a side effect: each false result clears the push alias and tag
            // unless JPushUtil reports isOrderNoSet.
            if (!JPushUtil.getInstance().isOrderNoSet()) {
                JPushUtil.getInstance().clearAliasAndTag();
            }
            return false;
        }
    }

    /**
     * 是否没有登录
     */
    public static boolean isNotLogin() {
        return !isLogin();
    }

    /**
     * The field is normalized, but the raw argument is persisted. For example, setUid("0") leaves
     * userId as "" yet stores "0", which getUid normalizes again after reloading.
     */
    public static void setUid(String uid) {
        userId = uid;
        if (StringUtils.isEmpty(userId) || userId.equals("0")) {
            userId = "";
        }
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_UID, uid);
    }

    /**
     * Works in three steps: normalize the cache, reload it from preferences if it is empty, then
     * normalize the reloaded value. For example, with the cache at "0" and "0" stored, the cache
     * becomes "", the stored "0" is loaded, and "" is returned.
     */
    public static String getUid() {
        if (StringUtils.isEmpty(userId) || userId.equals("0")) {
            userId = "";
        }
        if (StringUtils.isEmpty(userId)) {
            userId = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_UID, "");
        }
        if (StringUtils.isEmpty(userId) || userId.equals("0")) {
            userId = "";
        }
        return userId;
    }

    /**
     * 设置昵称
     */
    public static void setName(String nickname) {
        // Each setter here assigns the field before persisting, so the new value is visible to
        // getters at once, even before the preference write is read back.
        name = nickname;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_NICKNAME, nickname);
    }

    /**
     * 获取昵称
     *
     * @return nickname
     */
    public static String getName() {
        if (StringUtils.isEmpty(name)) {
            name = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_NICKNAME, "");
        }
        return name;
    }

    /**
     * 设置头像
     */
    public static void setPic(String avater) {
        pic = avater;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_AVATAR, avater);
    }

    /**
     * 获取头像
     */
    public static String getPic() {
        // pic changes only through setPic, exit or this reload; saveUserInfo writes KEY_AVATAR to
        // preferences but leaves the field alone, so a non-empty cached pic is returned in
        // preference to the stored one.
        if (StringUtils.isEmpty(pic)) {
            pic = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_AVATAR, "");
        }
        return pic;
    }

    /**
     * 设置性别
     */
    public static void setSex(String sex_tmp) {
        sex = sex_tmp;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_SEX, sex);
    }

    /**
     * 获取性别
     */
    public static String getSex() {
        if (StringUtils.isEmpty(sex)) {
            sex = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_SEX, "");
        }
        return sex;
    }

    /**
     * 设置年龄
     */
    public static void setAge(String age_tmp) {
        age = age_tmp;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_AGE, age);
    }

    /**
     * 获取年龄
     */
    public static String getAge() {
        if (StringUtils.isEmpty(age)) {
            age = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_AGE, "");
        }
        return age;
    }

    /**
     * 设置车型
     */
    public static void setMycar(String mycar_tmp) {
        mycar = mycar_tmp;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_MY_CAR, mycar);
    }

    /**
     * 获取车型
     */
    public static String getMycar() {
        if (StringUtils.isEmpty(mycar)) {
            mycar = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_MY_CAR, "");
        }
        return mycar;
    }

    /**
     * 设置mobile
     */
    public static void setMobile(String mobile_tmp) {
        mobile = mobile_tmp;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_MOBILE, mobile);
    }

    /**
     * 获取 mobile
     */
    public static String getMobile() {
        if (StringUtils.isEmpty(mobile)) {
            mobile = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_MOBILE, "");
        }
        return mobile;
    }

    /**
     * 设置 认证大V
     */
    public static void setIsV(String isV_tmp) {
        isV = isV_tmp;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_ISV, isV);
    }

    /**
     * 获取 认证大V
     */
    public static String getIsV() {
        // isV and skillStatus are not touched by saveUserInfo; they change only through their
        // setters or exit.
        if (StringUtils.isEmpty(isV)) {
            isV = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_ISV, "");
        }
        return isV;
    }

    /**
     * 设置 skillStatus
     */
    public static void setSkillStatus(String skillStatus_tmp) {
        skillStatus = skillStatus_tmp;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_SKILLSTATUS, skillStatus);
    }

    /**
     * 获取 skillStatus
     */
    public static String getSkillStatus() {
        if (StringUtils.isEmpty(skillStatus)) {
            skillStatus = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_SKILLSTATUS, "");
        }
        return skillStatus;
    }

    /**
     * 获取imid
     */
    public static String getIm_id() {
        // There is no setter for im_id or im_token; they are filled by saveUserInfo or by this
        // reload.
        if (StringUtils.isEmpty(im_id)) {
            im_id = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_IMID, "");
        }
        return im_id;
    }

    /**
     * 获取im_token
     */
    public static String getIm_token() {
        if (StringUtils.isEmpty(im_token)) {
            im_token = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_IMTOKEN, "");
        }
        return im_token;
    }

    /**
     * 设置third_chat
     */
    public static void setThird_wechat(String third_chat) {
        UserUtil.third_chat = third_chat;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_THIRD_WECHAT, third_chat);
    }

    /**
     * 获取third_chat
     */
    public static String getThird_wechat() {
        if (StringUtils.isEmpty(third_chat)) {
            third_chat = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_THIRD_WECHAT, "");
        }
        return third_chat;
    }

    /**
     * 设置third_qq
     */
    public static void setThird_qq(String third_qq) {
        UserUtil.third_qq = third_qq;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_THIRD_QQ, third_qq);
    }

    /**
     * 获取third_qq
     */
    public static String getThird_qq() {
        if (StringUtils.isEmpty(third_qq)) {
            third_qq = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_THIRD_QQ, "");
        }
        return third_qq;
    }

    /**
     * 设置third_sina
     */
    public static void setThird_sina(String third_sina) {
        UserUtil.third_sina = third_sina;
        SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_THIRD_SINA, third_sina);
    }

    /**
     * 获取third_sina
     */
    public static String getThird_sina() {
        if (StringUtils.isEmpty(third_sina)) {
            third_sina = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_THIRD_SINA, "");
        }
        return third_sina;
    }

    /**
     * 获取shake_id
     */
    public static String getShakeId() {
        // Holds the bean's activity id, stored by saveUserInfo under KEY_SHAKE_ID; there is no
        // setter.
        if (StringUtils.isEmpty(shake_id)) {
            shake_id = (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), SHAREKEY, KEY_SHAKE_ID, "");
        }
        return shake_id;
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(final UserInfoBean.DataBean bean) {
        saveUserInfo(bean, null);
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(final UserInfoBean.DataBean bean, final OnSaveUserInfoSucListener listener) {
        // A null bean returns at once, and the listener is not called.
        if (bean == null) return;

        // The work runs through RxJavaUtil as a background task, so the fields and preferences
        // change after this method returns; callers that read values right after saving should
        // wait for the listener.
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                // The uid used by getUid and isLogin is the bean's token.
                userId = bean.getToken();
                name = bean.getName();
                mobile = bean.getMobile();
                sex = bean.getSex();
                age = bean.getAge();
                im_id = bean.getIm_id();
                im_token = bean.getIm_token();

                third_chat = bean.getThird_chat();
                third_qq = bean.getThird_qq();
                third_sina = bean.getThird_sina();
                shake_id = bean.getActivity_id();

                // With a null or empty car list, mycar is cleared to "", and that empty value is
                // stored under KEY_MY_CAR.
                mycar = "";
                // Only cars with a non-empty car_url are kept, and each becomes a JSON object with
                // ten fields. For example, two cars where one has an empty url produce a
                // one-element array.
                if (bean.getMy_car() != null && bean.getMy_car().size() > 0) {
                    List<String> carurls = new ArrayList<String>();
                    JSONArray jsonArray = new JSONArray();
                    for (UserInfoBean.DataBean.MyCarBean carBean : bean.getMy_car()) {
                        String carurl = carBean.getCar_url();
                        if (StringUtils.isNotEmpty(carurl)) {
                            carurls.add(carurl);
                            //保存绑定车信息
                            JSONObject jsonObj = new JSONObject();
                            // If a put fails, the stack trace is printed and the partly filled
                            // object is still appended to the array.
                            try {
                                jsonObj.put("car_url", carBean.getCar_url());
                                jsonObj.put("car_img", carBean.getCar_img());
                                jsonObj.put("car_name", carBean.getCar_name());
                                jsonObj.put("car_age", carBean.getCar_age());
                                jsonObj.put("car_long", carBean.getCar_long());
                                jsonObj.put("is_default", carBean.getIs_default());
                                jsonObj.put("pserid", carBean.getPserid());
                                jsonObj.put("auth_status", carBean.getAuth_status());
                                jsonObj.put("pid", carBean.getPid());
                                jsonObj.put("id", carBean.getId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObj);
                        }
                    }
                    //json形式
                    mycar = jsonArray.toString();
                }

                // Concatenating with "" turns a null token into the text "null", which isLogin
                // treats as not logged in.
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_UID, "" + bean.getToken());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_NICKNAME, bean.getName());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_AVATAR, bean.getIcon());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_SEX, bean.getSex());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_AGE, bean.getAge());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_MOBILE, bean.getMobile());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_IMID, bean.getIm_id());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_IMTOKEN, bean.getIm_token());

                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_THIRD_WECHAT, bean.getThird_chat());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_THIRD_QQ, bean.getThird_qq());
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_THIRD_SINA, bean.getThird_sina());
                // This persists the JSON text, or "" when there were no cars, and it replaces
                // whatever car data was stored before.
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_MY_CAR, mycar);
                SharedPreferencesUtil.setParam(UIUtils.getContext(), SHAREKEY, KEY_SHAKE_ID, bean.getActivity_id());

                return null;
            }

            @Override
            public void onLoadOver(Void result) {
                // The listener fires only after the background work completes without error, and
                // only when one was passed.
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            // Failures are swallowed here, so on error the listener is never called and fields
            // assigned before the failure keep their new values.
            @Override
            public void onLoadError(Throwable e) {
            }
        });

    }

    /**
     * 退出后重新初始化
     */
    public static void exit() {
        // The fields are reset first, so getters will miss the cache and then read from the
        // cleared file, returning "" rather than stale data.
        try {
            userId = "";
            name = "";
            mobile = "";
            mycar = "";
            age = "";
            sex = "";
            pic = "";
            isV = "";
            skillStatus = "";
            im_id = "";
            im_token = "";
            third_chat = "";
            third_qq = "";
            third_sina = "";
            shake_id = "";
            // Clearing the whole file also removes KEY_V210LATER, so isLogin returns false
            // afterwards even if a uid is set again without re-setting the flag; commit writes the
            // change synchronously before exit returns.
            SharedPreferences sharedPreferences = UIUtils.getContext().getSharedPreferences(SHAREKEY, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                sharedPreferences.edit().clear().commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the completion callback for saveUserInfo; it is invoked from onLoadOver, which
     * RxJavaUtil calls when the background work succeeds.
     */
    public interface OnSaveUserInfoSucListener {
        void onSuccess();
    }

}
