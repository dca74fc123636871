/*
 * Holds the int codes for the QQ, WX and WEIBO login platforms, plus Platform, a source-only
 * annotation that may be placed on parameters only.
 */
package me.shaohui.shareutil.login;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 登录的分享平台
 *
 */
public class LoginPlatform {

    public static final int QQ = 1;

    public static final int WX = 2;

    public static final int WEIBO = 3;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface Platform {
    }

}
