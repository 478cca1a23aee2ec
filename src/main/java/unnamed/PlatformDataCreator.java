/*
 * Parcelable creator that rebuilds PlatformData from a Parcel through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvatix.adunion.core.model.PlatformData;

/**
 * 平台数据信息创建
 *
 */
public final class PlatformDataCreator implements Parcelable.Creator<PlatformData> {
    @Override
    public PlatformData createFromParcel(Parcel source) {
        return new PlatformData(source);
    }

    @Override
    public PlatformData[] newArray(int size) {
        return new PlatformData[size];
    }
}
