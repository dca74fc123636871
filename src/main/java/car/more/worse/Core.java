/*
 * Keeps the Application passed to init and tells app variants apart by substrings of its package
 * name, which is read once and cached in pkgName. init must run before either check, or the first
 * check dereferences a null app.
 */
package car.more.worse;

import android.app.Application;

import org.torbevo.lang.Lang;

public class Core {

    public static String pkgName;

    public static Application app;

    public static void init(Application app){
        Core.app = app;
    }

    public static boolean isFixer(){
        if(Lang.isEmpty(pkgName)) pkgName = app.getPackageName();

        if(pkgName.contains("fixer")) return true;

        return false;
    }

    public static boolean isBreaker(){
        if(Lang.isEmpty(pkgName)) pkgName = app.getPackageName();

        if(pkgName.contains("breaker")) return true;

        return false;
    }
}
