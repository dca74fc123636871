/*
 * Declares the server environments and reports whether the package-level constant selects the test
 * one, which DemoServers uses to choose its API base.
 */
package com.torlavel.more.breaker.netease.config;

/**
 * Demo server config
 */
public final class ServerConfig {

    public static boolean testServer() {
        return ServerEnvs.SERVER == ServerEnv.TEST;
    }

    public enum ServerEnv {
        TEST("t"), //测试环境
        PRE_REL("p"), //预发布环境
        REL("r"); //正式环境

        String tag;

        ServerEnv(String tag) {
            this.tag = tag;
        }
    }
}
