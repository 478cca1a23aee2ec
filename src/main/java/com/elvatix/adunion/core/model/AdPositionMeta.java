/*
 * Aggregated slot id together with its list of platform slots, parcelable as the id followed by a
 * typed list.
 */
package com.elvatix.adunion.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.AdPositionMetaCreator;

/**
 * 聚合广告位及其按顺序尝试的各平台广告位
 */
public class AdPositionMeta implements Parcelable {
    public static final Parcelable.Creator<AdPositionMeta> CREATOR = new AdPositionMetaCreator();

    public final String unionPosId;
    /**
     * Stored as the given reference, not copied.
     */
    public final List<AdPosition> positions;

    public AdPositionMeta(String unionPosId, List<AdPosition> positions) {
        this.unionPosId = unionPosId;
        this.positions = positions;
    }

    public AdPositionMeta(Parcel in) {
        // createTypedArrayList with AdPosition.CREATOR mirrors writeTypedList, so both sides must
        // stay in step.
        this(in.readString(), in.createTypedArrayList(AdPosition.CREATOR));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unionPosId);
        dest.writeTypedList(positions);
    }
}
