package com.torlavel.more.breaker;

/**
 * 权限内部类
 * 
 * 
 */
public final class Permissions {

    /**
     * 推送模块所需的权限
     * 公共的
     *
     */
    public static final class PushPermissions {

        /**应用包名 + permission.RECEIVE_MSG，来接受消息：com.torlavel.more.breaker.permission.RECEIVE_MSG*/
        public static final String RECEIVE_MSG = BuildConfig.APPLICATION_ID + ".permission.RECEIVE_MSG";
        /**应用包名 + permission.C2D_MESSAGE，来接受消息：com.torlavel.more.breaker.permission.C2D_MESSAGE*/
        public static final String C2D_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";
        /**应用包名 + permission.JPUSH_MESSAGE，来接受消息：com.torlavel.more.breaker.permission.JPUSH_MESSAGE*/
        public static final String JPUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
        /**应用包名 + .push.permission.MESSAGE，来接受消息：com.torlavel.more.breaker.push.permission.MESSAGE*/
        public static final String PUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".push.permission.MESSAGE";
        /**应用包名 + permission.MIPUSH_RECEIVE，来接受消息：com.torlavel.more.breaker.permission.MIPUSH_RECEIVE*/
        public static final String MIPUSH_RECEIVE = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";

    }
}
