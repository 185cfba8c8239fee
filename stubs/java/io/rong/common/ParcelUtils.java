// Stand-in for RongCloud IM's ParcelUtils (io.rong; no registry serves the SDK): a nullable
// Parcelable in a Parcel.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) out.writeParcelable(value, 0);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return in.readInt() == 1 ? (T) in.readParcelable(type.getClassLoader()) : null;
    }
}
