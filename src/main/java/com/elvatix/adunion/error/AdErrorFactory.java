/*
 * Builds plain-text error messages; e.g. createError("Splash", 3, "timeout") gives "Splash ad
 * failed: code=3, timeout".
 */
package com.elvatix.adunion.error;

/**
 * 错误信息
 */
public class AdErrorFactory {

    public static String createError(String tag, String msg) {
        return tag + " ad failed: " + msg;
    }

    public static String createError(String tag, int code, String msg) {
        return tag + " ad failed: code=" + code + ", " + msg;
    }

    public static String platformNotFound(String platform) {
        return "Not found the ad platform " + platform;
    }

    public static String classNotFoundMessage(String className) {
        return "Class not found: " + className + ", please add the platform sdk";
    }
}
