package com.norneVio;

import java.util.Map;

/**
 * An ad source of the game: the platform and its app id, backed by a value map.
 */
public class ADSourceParam {

    private final Map<String, String> mValues;

    public ADSourceParam(Map<String, String> values) {
        mValues = values;
    }

    public String getPlatformName() {
        return mValues.get("platform");
    }

    public String getAppId() {
        return mValues.get("appid");
    }
}
