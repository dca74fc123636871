/*
 * Reports whether the device model, lowercased, contains "mi 3w". The raw model is also printed to
 * stdout, and any exception yields false.
 */
package com.torlavel.more.breaker.utils;

import android.os.Build;

public class Common {
    /**
     * 判断是否是小米3 的手机
     * @return
     */
    public static boolean isMi3W(){
        try {
            String model = Build.MODEL;
            model = model.toLowerCase();
            System.out.println("aaa--" + Build.MODEL);
            if(model.contains("mi 3w")){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
