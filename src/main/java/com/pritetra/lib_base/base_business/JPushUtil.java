/*
 * Wraps JPush setup in a lazily created singleton, where init starts the push service and records
 * the Context used by the no-argument clearAliasAndTag. The order-receiving switch reaches JPush
 * as one of two tags sent together with the saved skill tags. Each successful switch is saved in
 * SharedPreferences as 1, -1 or 0, which isOrderOpened and its siblings read back. The alias is
 * sent as an MD5 hash and is re-sent on setTag calls until a success has been saved. Clearing
 * alias and tags resets both saved states.
 */
package com.pritetra.lib_base.base_business;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.ZhengzeUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述 极光推送工具类
 */

public class JPushUtil {

    private static final String TAG = "JPushUtil";
    private static JPushUtil instance;

    private Context context;

    private JPushUtil() {

    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner one stops two threads that both saw null from each creating one.
     */
    public static JPushUtil getInstance() {
        if (instance == null) {
            synchronized (JPushUtil.class) {
                if (instance == null) {
                    instance = new JPushUtil();
                }
            }
        }
        return instance;
    }

    /**
     * resumePush uses the application context so a push service stopped earlier starts again.
     */
    public void init(Context context) {
        this.context = context;
        JPushInterface.setDebugMode(MyLogV2.debug);
        JPushInterface.init(context);
        JPushInterface.resumePush(context.getApplicationContext());
    }

    /**
     * 描 述：设置别名的方法
     * 参 数：[context, alias]
     * 返 回：void
     */
    public void setAlias(Context context, String alias) {
        // JPush gets the MD5 of the given alias, and if that comes back empty the plain alias is
        // used instead.
        String md5Alias = Md5Util.getMD5(alias);
        MyLog.e("md5Alias:" + md5Alias);
        if (StringUtils.isEmpty(md5Alias)) {
            md5Alias = alias;
        }
        JPushInterface.setAlias(context, md5Alias, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                MyLogV2.d_push("设置别名:gotResult() called with: i = [" + i + "], s = [" + s + "], set = [" + set + "]");
                // Only result code 0 is saved as success, and that saved flag stops setTag from
                // sending the alias again.
                if (i == 0) {
                    //成功
                    saveAliasSuc(true);
                }
            }
        });
    }

    /**
     * 描 述：设置标签统计的方法，开启和关闭设置
     * 参 数：[context, isOpen, alias]
     * 返 回：void
     */

    public void setTag(Context context, boolean isOpen, String alias, final OnSaveSucListener listener) {
        setTag(context, isOpen, alias, true, listener);
    }
    public void setTag(Context context, final boolean isOpen, String alias, final boolean isNeedSaveTag, final OnSaveSucListener listener) {
        MyLogV2.d_push("手动设置标签:" + isOpen);
        if (context == null) {
            return;
        }

        // setTags replaces the device's whole tag set, so one order tag goes in together with the
        // saved skill tags; leaving the skill tags out would drop them.
        final Set<String> set = new HashSet<>();
        if (isOpen) {
            set.add(TAG_ORDER_RECEIVE_ON);
        } else {
            set.add(TAG_ORDER_RECEIVE_OFF);
        }
        try {
            String skillTag = loadSkillTag();
            if (StringUtils.isNotEmpty(skillTag)) {
                // Skill tags are saved comma-joined, so "a,b" splits into two tags, each passed
                // through the same filter setSkillTag applies.
                String[] skilltag = skillTag.split(",");
                for (String tag : skilltag) {
                    tag = ZhengzeUtil.tagFilter(tag);
                    set.add(tag);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        final Context finalContext = context;
        JPushInterface.setTags(finalContext, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                MyLogV2.d_push("设置标签:gotResult() called with: i = [" + i + "], s = [" + s + "], set = [" + set + "]");
                StringBuffer stringBuffer = new StringBuffer();
                for (String tag : set
                        ) {
                    stringBuffer.append(tag + ",");
                }
                MyLogV2.d_push("设置标签:" + stringBuffer.toString());
                // The order state is saved only on code 0 and only when the caller asked for
                // saving.
                if (isNeedSaveTag && i == 0) {
                    saveTag(isOpen ? 1 : -1);
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        // The alias is sent again here until a successful alias has been saved, and an empty alias
        // is skipped.
        if (!TextUtils.isEmpty(alias) && !isAliasSuc()) {
            setAlias(context, alias);
        }
    }

    /**
     * A null or empty list returns at once, leaving both the JPush tags and the saved skill tags
     * unchanged.
     */
    public void setSkillTag(List<String> skillTags) {
        if(skillTags==null||skillTags.size()==0){
            return ;
        }
        StringBuffer stringBuffer = new StringBuffer();
        Set<String> set = new HashSet<>();
        // The order tag comes from the saved state, so an unset state (0) sends the close tag.
        if (isOrderOpened()) {
            set.add(TAG_ORDER_RECEIVE_ON);
        } else {
            set.add(TAG_ORDER_RECEIVE_OFF);
        }

        for (String skillTag : skillTags) {
            skillTag = ZhengzeUtil.tagFilter(skillTag);
            set.add(skillTag);
            stringBuffer.append(skillTag + ",");
        }
        try {
            // Drops the trailing comma, so tags x and y build "x,y," and are saved as "x,y".
            saveSkillTag(stringBuffer.substring(0, stringBuffer.length() - 1));
        }catch (RuntimeException e){
            e.printStackTrace();
        }

        // The result is only logged, and nothing is saved from it.
        JPushInterface.setTags(UIUtils.getContext(), set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                MyLogV2.d_push("设置技能标签:gotResult() called with: i = [" + i + "], s = [" + s + "], set = [" + set + "]");
            }
        });
    }

    public void clearAliasAndTag() {
        clearAliasAndTag(context);
    }

    /**
     * 描 述：重置别名和所有标签的方法
     * 参 数：[context]
     * 返 回：void
     */
    public void clearAliasAndTag(Context context) {
        // Falls back to the UIUtils context when init recorded none.
        if (context == null) {
            context = UIUtils.getContext();
        }
        if (context == null) {
            return;
        }
        Set<String> set = new HashSet<>();
        // An empty alias with an empty tag set clears both on JPush. On success the saved order
        // state returns to unset (0) and the alias must be sent again. The saved skill tags are
        // kept, so the next setTag sends them again.
        JPushInterface.setAliasAndTags(context, "", set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                MyLogV2.d_push("清除所有标签:gotResult() called with: i = [" + i + "], s = [" + s + "], set = [" + set + "]");
                if (i == 0) {
                    //成功
                    saveTag(0);
                    saveAliasSuc(false);
                }
            }
        });
    }

    /**
     * 描 述：本地储存tag的方法
     * 参 数：[tag]
     * 返 回：void
     */
    private void saveTag(int tag) {
        // Stores 1 for receiving on, -1 for off and 0 for unset under key order_receive_v2 in the
        // pushtag preferences.
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "pushtag", "order_receive_v2", tag);
        MyLogV2.d_push("saveTag " + "设置标签：" + (tag == 1 ? "开启接单" : tag == -1 ? "关闭接单" : "未设置"));
    }

    /**
     * 描 述：加载tag的方法
     * 参 数：[]
     * 返 回：int
     */
    private int loadTag() {
        // Defaults to 0, so a device that never saved a state reads as unset.
        int tag = (int) SharedPreferencesUtil.getParam(UIUtils.getContext(), "pushtag", "order_receive_v2", 0);
        MyLogV2.d_push("loadTag " + "抢单状态：" + (tag == 1 ? "开启接单" : tag == -1 ? "关闭接单":"未设置"));
        return tag;
    }

    /**
     * 描 述：本地储存别名是否设置成功的方法
     * 参 数：[aliasSucTag]
     * 返 回：void
     */
    private void saveAliasSuc(boolean aliasSucTag) {
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "pushalias", "suc", aliasSucTag);
    }

    /**
     * 描 述：加载别名是否设置成功的方法
     * 参 数：[]
     * 返 回：boolean
     */
    private boolean isAliasSuc() {
        return (boolean) SharedPreferencesUtil.getParam(UIUtils.getContext(), "pushalias", "suc", false);
    }
    /**
     * 描 述：本地存储SkillTag的方法
     * 参 数：[skillTag]
     * 返 回：void
     */
    private void saveSkillTag(String skillTag) {
        SharedPreferencesUtil.setParam(UIUtils.getContext(), "jpush_skilltag", "skilltag", skillTag);
    }

    /**
     * 描 述：加载SkillTag的方法
     * 参 数：[]
     * 返 回：String
     */
    public String loadSkillTag() {
        return (String) SharedPreferencesUtil.getParam(UIUtils.getContext(), "jpush_skilltag", "skilltag", "");
    }
    private final static String TAG_ORDER_RECEIVE_ON = "openOrder";//开启订单推送标签
    private final static String TAG_ORDER_RECEIVE_OFF = "closeOrder";//关闭订单推送标签

    /**
     * 描 述：是否被开启了
     * 参 数：[]
     * 返 回：boolean
     */
    public boolean isOrderOpened() {
        return loadTag() == 1;
    }

    /**
     * 描 述：是否被关闭了
     * 参 数：[]
     * 返 回：boolean
     */
    public boolean isOrderCloseed() {
        return loadTag() == -1;
    }

    /**
     * 描 述：是否未设置
     * 参 数：[]
     * 返 回：boolean
     */
    public boolean isOrderNoSet() {
        return loadTag() == 0;
    }

    /**
     * 描 述：OnSaveSucListener监听成功保存设置回调
     * 参 数：
     * 返 回：
     */
    public interface OnSaveSucListener {
        /**
         * setTag calls this after every tag result, whatever the result code.
         */
        void onSuccess();
    }
}
