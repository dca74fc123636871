/*
 * Walks the network interfaces to find the one named wlan0 and formats its hardware address as
 * lowercase, colon-separated hex pairs. The first match decides the result.
 */
package com.torlavel.more.breaker.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 读取本机 WLAN 网卡的 MAC 地址
 */
public class MacAddressUtil {

    /**
     * Reads wlan0's hardware address, e.g. "a4:50:46:12:34:56"; "" when the interface is absent or
     * hides its address.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Byte arguments keep two digits even above 0x7f; for example, (byte) 0xA4
                    // prints as "a4".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (SocketException | RuntimeException e) {
            // A SocketException or runtime failure while listing interfaces is printed, and the
            // method returns "".
            e.printStackTrace();
        }
        return "";
    }
}
