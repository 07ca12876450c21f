/*
 * Holds five strings and two RefParcel references as an immutable Parcelable and writes them as
 * numbered fields inside one object header; its CREATOR rebuilds instances from a parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.bindings.SdkHelpers;
import app.parcel.SafeParcelableBase;

public final class CompoundParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<CompoundParcel> CREATOR = new CompoundParcelCreator();

    public final String first;

    public final String second;

    public final String third;

    public final String fourth;

    public final String fifth;

    public final RefParcel firstRef;

    public final RefParcel secondRef;

    public CompoundParcel(
            String first,
            String second,
            String third,
            String fourth,
            String fifth,
            RefParcel firstRef,
            RefParcel secondRef) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishObjectHeader at the end, so every
        // field write sits between the two calls.
        int pos = SdkHelpers.beginObjectHeader(dest, 20293);
        SdkHelpers.writeStringField(dest, 1, this.first);
        SdkHelpers.writeStringField(dest, 2, this.second);
        SdkHelpers.writeStringField(dest, 3, this.third);
        SdkHelpers.writeStringField(dest, 4, this.fourth);
        SdkHelpers.writeStringField(dest, 5, this.fifth);
        // Field ids 1 to 5 carry the strings and 6 and 7 the references; flags are passed through
        // unchanged to each nested write.
        SdkHelpers.writeParcelableField(dest, 6, this.firstRef, flags);
        SdkHelpers.writeParcelableField(dest, 7, this.secondRef, flags);
        SdkHelpers.finishObjectHeader(dest, pos);
    }
}
