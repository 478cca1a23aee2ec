/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex digits; on any exception, a null
 * input included, it returns an empty string.
 */
package com.selnoVio;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {
    /** 字符串的MD5，小写十六进制 */
    public static String MD5Encode(String origin) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(origin.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros, so a byte 0x0a gives "0a", and each of the 16 digest
                // bytes adds exactly two characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
