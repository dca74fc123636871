/*
 * Holds one static session id string that any code can read or overwrite.
 */
package com.netease.nim.uikit.vdo;

public class Constant {
    public static String sessionIdPublic="";
}
