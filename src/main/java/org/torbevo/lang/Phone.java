/*
 * Reads device identifiers and connectivity: getDeviceId and getMac return "" rather than null
 * when nothing can be read, and isConnected passes straight through to NetWorkUtils.
 */
package org.torbevo.lang;

import android.content.Context;
import android.provider.Settings;

import org.torbevo.http.callback.NetWorkUtils;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Description:
 * 设备信息
 */
public class Phone {

    /**
     * The device's ANDROID_ID; needs Ayo.context.
     */
    public static String getDeviceId() {
        // Settings.Secure needs a ContentResolver, which is why Ayo.context must be set before
        // this is called.
        String id = Settings.Secure.getString(Ayo.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The wlan0 MAC as "aa:bb:cc:dd:ee:ff", or "" when it can't be read.
     */
    public static String getMac() {
        try {
            // Only the interface named wlan0 is looked at; when there is none, the loop ends and
            // "" is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // %02x pads each byte to two lowercase hex digits, so the byte 0x0a gives
                    // "0a".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        return "";
    }

    public static boolean isConnected(Context context) {
        return NetWorkUtils.isConnected(context);
    }
}
