/*
 * Immutable record of one platform slot within an aggregated slot, parcelable so it can be passed
 * between components.
 */
package com.elvatix.adunion.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdPositionCreator;

/**
 * 平台广告位：聚合广告位 unionPosId 在平台 platformName 上的广告位 positionId
 */
public class AdPosition implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AdPosition> CREATOR = new AdPositionCreator();

    public final String platformName;
    public final String positionId;
    public final String unionPosId;
    public final String placementId;

    public AdPosition(String platformName, String positionId, String unionPosId, String placementId) {
        this.platformName = platformName;
        this.positionId = positionId;
        this.unionPosId = unionPosId;
        this.placementId = placementId;
    }

    public AdPosition(Parcel in) {
        // Java evaluates these arguments left to right, so the reads follow the write order in
        // writeToParcel: platformName, positionId, unionPosId, placementId.
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * 工厂按此键为每个平台广告位保留一个实例
     */
    public String getUnionKey() {
        // For example, unionPosId "u1", platformName "1" and positionId "p9" give "u1_1_p9".
        return unionPosId + "_" + platformName + "_" + positionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platformName);
        dest.writeString(positionId);
        dest.writeString(unionPosId);
        dest.writeString(placementId);
    }

    @Override
    public String toString() {
        // placementId is left out of the text.
        return "AdPosition{platform=" + platformName + ", positionId=" + positionId + ", unionPosId=" + unionPosId + "}";
    }
}
