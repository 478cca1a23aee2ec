/*
 * Parcelable creator for AdPosition. Its untyped overrides delegate to typed helpers, which
 * rebuild a position through the AdPosition(Parcel) constructor and allocate arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvatix.adunion.core.model.AdPosition;

public final class AdPositionCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readPosition(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPositionArray(size);
    }

    public AdPosition readPosition(Parcel in) {
        return new AdPosition(in);
    }

    public AdPosition[] newPositionArray(int size) {
        return new AdPosition[size];
    }
}
