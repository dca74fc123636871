/*
 * Sets this device's push alias and tags through JPushInterface, using a lazily created shared
 * instance. setTag replaces the whole tag set: on sends only the order tag, and off sends an empty
 * set. clearAliasAndTag sends an empty alias together with an empty tag set. The alias callback
 * only logs the registration id; the other callbacks ignore the result code.
 */
package com.torlavel.more.breaker.utils;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torlavel.more.breaker.App;

import java.util.HashSet;
import java.util.Set;

public class JPushUtil {
    private static final String TAG = "JPushUtil";

    private static JPushUtil instance = null;

    private JPushUtil(){}

    public static JPushUtil getInstance(){
        if(instance == null){
            synchronized(JPushUtil.class){
                if(instance == null){
                    instance = new JPushUtil();
                }
            }
        }

        return instance;
    }

    public void setAlias(Context c, String alias){
        JPushInterface.setAlias(c, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.d("dd", "[MyReceiver] 接收Registration Id 2: " + JPushInterface.getRegistrationID(App.app));
            }
        });
    }

    private static final String TAG_ORDER_RECEIVE_ON = "openOrder";
    public void setTag(Context c, boolean on){
        // Turning the tag off sends an empty set, which replaces all existing tags rather than
        // removing just this one.
        Set<String> set = new HashSet<String>();

        if(on){
            set.add(TAG_ORDER_RECEIVE_ON);
        }

        JPushInterface.setTags(c, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
    }

    public void clearAliasAndTag(Context c){
        Set<String> set = new HashSet<String>();
        JPushInterface.setAliasAndTags(c, "", set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
    }
}
