/*
 * Fixes the active environment at compile time; with REL, testServer() returns false.
 */
package com.torlavel.more.breaker.netease.config;

/**
 * Demo env config
 */
final class ServerEnvs {

    static final ServerConfig.ServerEnv SERVER = ServerConfig.ServerEnv.REL;
}
