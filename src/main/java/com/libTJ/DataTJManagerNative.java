/*
 * Declares the native statistics hooks for ad shows, clicks, self-shows and reports, each keyed by
 * sid, position and type with a free parameter string; only reports add a result.
 */
package com.libTJ;

/**
 * The native statistics of the game engine.
 */
public class DataTJManagerNative {
    public static native void adShowTJ(String sid, String pos, String type, String param);

    public static native void adClickTJ(String sid, String pos, String type, String param);

    public static native void adSelfShowTJ(String sid, String pos, String type, String param);

    public static native void adReportTJ(String sid, String pos, String type, String result, String param);
}
