/*
 * Parcelable holder for two mutable strings, written as fields 2 and 3 inside one object header;
 * the no-arg constructor leaves both null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.bindings.SdkHelpers;
import app.parcel.SafeParcelableBase;

public final class TwoStringParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<TwoStringParcel> CREATOR = new TwoStringParcelCreator();

    public String first;

    public String second;

    public TwoStringParcel() {
    }

    public TwoStringParcel(
            String first,
            String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // start must reach finishObjectHeader after both writes; id 1 is never written.
        int start = SdkHelpers.beginObjectHeader(dest, 20293);
        SdkHelpers.writeStringField(dest, 2, this.first);
        SdkHelpers.writeStringField(dest, 3, this.second);
        SdkHelpers.finishObjectHeader(dest, start);
    }
}
