/*
 * Builds the base URLs for the demo API, choosing the test or non-test base from ServerConfig and
 * deriving the chat room base by appending a path segment.
 */
package com.torlavel.more.breaker.netease.config;

public class DemoServers {

    private static final String API_SERVER = "https://app.netease.im/api/";

    private static final String API_SERVER_TEST = "http://223.252.220.238:8080/api/";

    public static String apiServer() {
        return ServerConfig.testServer() ? API_SERVER_TEST : "https://app.netease.im/api/";
    }

    public static String chatRoomAPIServer() {
        return apiServer() + "chatroom/";
    }
}
