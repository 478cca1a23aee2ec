/*
 * Builds stat requests for ad events and hands them to StatSender. start composes a base query
 * from the app id, package name and version. Each event call appends the slot fields, ad type and
 * event name, and heartbeat appends only the event. Nothing is sent while statUrl is null, which
 * is the case before start.
 */
package com.elvatix.adunion.core.report;

import com.elvatix.adunion.core.AppInfo;
import com.elvatix.adunion.core.model.AdPosition;

import unnamed.StatSender;

/**
 * 广告事件上报：请求、加载成功、曝光、点击、心跳
 */
public class AdEventReporter {
    // 初始化成功后由 start 设置，之前的事件不上报
    private static String statUrl;

    public static void start() {
        // Reads AppInfo at call time, so setAppId must have run first for the id to appear.
        statUrl = String.format("https://config.adunion.example/service/sdk/stat?app_id=%s&pkg=%s&ver=%s",
                AppInfo.getAppId(), AppInfo.getPackageName(), AppInfo.getVersion());
    }

    public static void reportRequest(AdPosition position, String adType) {
        report(position, adType, "request");
    }

    public static void reportLoaded(AdPosition position, String adType) {
        report(position, adType, "loaded");
    }

    public static void reportExposure(AdPosition position, String adType) {
        report(position, adType, "exposure");
    }

    public static void reportClick(AdPosition position, String adType) {
        report(position, adType, "click");
    }

    public static void reportHeartbeat() {
        if (statUrl != null) {
            StatSender.sendStat(statUrl + "&event=heartbeat");
        }
    }

    private static void report(AdPosition position, String adType, String event) {
        // Events with a null position are dropped, as are all events before start.
        if (statUrl == null || position == null) {
            return;
        }
        // For unionPosId "u1", platform "1", positionId "p9", ad type "3" and event "click", this
        // appends &pos_id=u1&platform=1&platform_pos_id=p9&ad_type=3&event=click.
        StatSender.sendStat(String.format("%s&pos_id=%s&platform=%s&platform_pos_id=%s&ad_type=%s&event=%s",
                statUrl, position.unionPosId, position.platformName, position.positionId, adType, event));
    }
}
