/*
 * Formats ad load outcomes into debug lines through LogUtils, naming the position's platform and
 * id. Example: failCount 2 and maxFailCount 3 give "load failed (2/3), platform: " followed by the
 * name, the id and the message.
 */
package com.elvatix.library.util;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * 广告加载结果日志
 */
public class AdLogger {
    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void logLoaded(String tag, AdPosition position) {
        LogUtils.debug(tag, "load success, platform: " + position.platformName + ", posId: " + position.positionId);
    }

    public static void logFailed(String tag, int failCount, int maxFailCount, AdPosition position, String msg) {
        LogUtils.debug(tag, "load failed (" + failCount + "/" + maxFailCount + "), platform: " + position.platformName
                + ", posId: " + position.positionId + ", " + msg);
    }
}
