/*
 * Keeps the Application in a static field so code without a Context, such as Configer, can reach
 * one.
 */
package org.torbevo.lang;

import android.app.Application;
import android.content.Context;

/**
 * Description:
 * 框架的全局入口，Application启动时调用init，之后Ayo.context就是Application
 */
public class Ayo {

    public static Context context;

    public static void init(Application app) {
        context = app;
    }
}
