/*
 * Hashes a string's UTF-8 bytes with MD5 and hex-encodes the 16 digest bytes into 32 lowercase
 * characters.
 */
package com.vdolrm.lrmutils.OtherUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具
 */
public class Md5Util {

    /**
     * 字符串UTF-8编码后的MD5，32位小写十六进制；str为null时返回""
     */
    public static String getMD5(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two digits per byte, high nibble first; & 0xf drops the sign extension, so byte
                // -93 (0xA3) gives "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
