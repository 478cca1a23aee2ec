/*
 * Parcelable creator that rebuilds AdPositionMeta objects from a Parcel through their Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvatix.adunion.core.model.AdPositionMeta;

/**
 * 广告位元信息创建
 *
 */
public final class AdPositionMetaCreator implements Parcelable.Creator<AdPositionMeta> {

    @Override
    public AdPositionMeta createFromParcel(Parcel source) {
        return new AdPositionMeta(source);
    }

    @Override
    public AdPositionMeta[] newArray(int size) {
        return new AdPositionMeta[size];
    }

}
