/*
 * Hashes a string with MD5 and writes the 16-byte digest out in hex.
 */
package org.torbevo.codec;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description:
 * md5摘要
 */
public class Md5Utils {

    /**
     * The MD5 of s's UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Formatting a byte with %02x uses its unsigned value, so every byte prints as two
                // digits; e.g. -1 prints ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this path is not expected; it is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
