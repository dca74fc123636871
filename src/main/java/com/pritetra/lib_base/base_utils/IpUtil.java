/*
 * Walks the network interfaces in enumeration order and returns the first address that is IPv4 and
 * not loopback, with "unknown" as the fallback.
 */
package com.pritetra.lib_base.base_utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机 ip
 */
public class IpUtil {

    /**
     * @return 第一个非回环的 IPv4 地址，没有时为 "unknown"
     */
    public static String getIp(Context context) {
        try {
            // getNetworkInterfaces may return null when there are no interfaces. Collections.list
            // then throws NullPointerException, which is caught below, so the method still returns
            // "unknown".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "unknown";
    }
}
