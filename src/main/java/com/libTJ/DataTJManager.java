package com.libTJ;

/**
 * VigameLoader.mDataTJManager: ad results (e.g. splash load success/fail) to the native statistics.
 */
public class DataTJManager {
    public void adReport(String sid, String pos, String type, String result, String param) {
        DataTJManagerNative.adReportTJ(sid, pos, type, result, param);
    }
}
