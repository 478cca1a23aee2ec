/*
 * Immutable access data for one platform: platform code, app id and channelSecret, parcelable in
 * that field order.
 */
package com.elvatix.adunion.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PlatformDataCreator;

/**
 * 平台（渠道）接入信息
 */
public class PlatformData implements Parcelable {
    public static final Parcelable.Creator<PlatformData> CREATOR = new PlatformDataCreator();

    public final String platform;
    public final String appId;
    public final String channelSecret;

    public PlatformData(String platform, String appId, String channelSecret) {
        this.platform = platform;
        this.appId = appId;
        this.channelSecret = channelSecret;
    }

    public PlatformData(Parcel in) {
        // Reads in the same order that writeToParcel writes: platform, appId, channelSecret.
        this(in.readString(), in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(appId);
        dest.writeString(channelSecret);
    }

    @Override
    public String toString() {
        // channelSecret is left out of the text, so logging this object does not print it.
        return "PlatformData{platform=" + platform + ", appId=" + appId + "}";
    }
}
