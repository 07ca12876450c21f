/*
 * Rebuilds an IntStringParcel from a parcel by reading header-tagged fields while the data
 * position is below end, then passes end to SafeParcelReader.k before building the result.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntStringParcelCreator implements Parcelable.Creator<IntStringParcel> {
    @Override
    public IntStringParcel createFromParcel(Parcel in) {
        int end = SafeParcelReader.t(in);
        int rate = 0;
        String name = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits of each header pick the field: 1 fills rate, 2 fills name, and other
            // ids go to the default branch; an id seen twice keeps the last value, and an absent
            // one leaves 0 or null.
            switch ((char) (header & 0xffff)) {
                case 1:
                    rate = SafeParcelReader.o(in, header);
                    break;
                case 2:
                    name = SafeParcelReader.f(in, header);
                    break;
                default:
                    SafeParcelReader.s(in, header);
                    break;
            }
        }
        SafeParcelReader.k(in, end);
        return new IntStringParcel(rate, name);
    }

    @Override
    public IntStringParcel[] newArray(int size) {
        return new IntStringParcel[size];
    }
}
