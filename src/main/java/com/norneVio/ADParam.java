package com.norneVio;

import java.util.Map;

/**
 * One ad item of the game, backed by its value map (id, type, code, platform, and any other value).
 * Status changes, open results and clicks go to the ADManager, which hands them to the game.
 */
public class ADParam {

    public static final int ADItemStaus_Unknow = 0;
    public static final int ADItemStaus_LoadSuccess = 1;
    public static final int ADItemStaus_LoadFail = 2;
    public static final int ADItemStaus_Opened = 3;
    public static final int ADItemStaus_Closed = 4;

    public static final int ADOpenResult_Fail = 0;
    public static final int ADOpenResult_Success = 1;

    private final Map<String, String> mValues;
    private int mEventStatus = 0;

    public ADParam(Map<String, String> values) {
        mValues = values;
    }

    public int getId() {
        return getIntValue("id");
    }

    public String getType() {
        return getValue("type");
    }

    public String getCode() {
        return getValue("code");
    }

    public String getPlatformName() {
        return getValue("platform");
    }

    /** A missing value reads as "". */
    public String getValue(String key) {
        String value = mValues.get(key);
        return value == null ? "" : value;
    }

    public int getIntValue(String key) {
        String value = getValue(key);
        return value.length() > 0 ? Integer.parseInt(value) : 0;
    }

    public void setValue(String key, String value) {
        mValues.put(key, value);
    }

    public void setEventStatus(int eventStatus) {
        mEventStatus = eventStatus;
    }

    public void setStatusUnknow() {
        ADManager.getInstance().onStatusChanged(this, ADItemStaus_Unknow);
    }

    public void setStatusLoadSuccess() {
        ADManager.getInstance().onStatusChanged(this, ADItemStaus_LoadSuccess);
    }

    public void setStatusLoadFail() {
        ADManager.getInstance().onStatusChanged(this, ADItemStaus_LoadFail);
    }

    public void setStatusOpened() {
        ADManager.getInstance().onStatusChanged(this, ADItemStaus_Opened);
    }

    public void setStatusClosed() {
        ADManager.getInstance().onStatusChanged(this, ADItemStaus_Closed);
    }

    /** An opened item stays in the active ids until it is closed. */
    public void openSuccess() {
        if (!ADManagerNative.getActiveIds().contains(getId()))
            ADManagerNative.getActiveIds().add(getId());
        ADManager.getInstance().onOpenResult(this, ADOpenResult_Success);
    }

    public void openFail() {
        ADManager.getInstance().onOpenResult(this, ADOpenResult_Fail);
    }

    public void onClicked() {
        ADManager.getInstance().onClicked(this);
    }

    public void requestAddGameCoin(int amount, int result, String info) {
        ADManager.getInstance().onRequestAddGameCoin(this, amount, result, info);
    }
}
