/*
 * Encodes bytes as one-line Base64 through Android's Base64 class.
 */
package com.google.dmservice;

public class Base64 {
    /** Base64 without line breaks */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
