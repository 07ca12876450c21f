/*
 * Parcelable holder for six ints, a boolean and a label, written as numbered fields inside one
 * object header; fields are public and mutable, and the no-arg constructor leaves them 0, false
 * and null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.bindings.SdkHelpers;
import app.parcel.SafeParcelableBase;

public final class MultiFieldParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<MultiFieldParcel> CREATOR = new MultiFieldParcelCreator();

    public int first;

    public int second;

    public int third;

    public int fourth;

    public int fifth;

    public int sixth;

    public boolean enabled;

    public String label;

    public MultiFieldParcel() {
    }

    public MultiFieldParcel(
            int first,
            int second,
            int third,
            int fourth,
            int fifth,
            int sixth,
            boolean enabled,
            String label) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // start must reach finishObjectHeader after the last field, so new writes go between the
        // two calls.
        int start = SdkHelpers.beginObjectHeader(dest, 20293);
        // Ids run from 2 to 9 with no id 1, so the order and ids here must match whatever reads
        // this parcel.
        SdkHelpers.writeIntField(dest, 2, this.first);
        SdkHelpers.writeIntField(dest, 3, this.second);
        SdkHelpers.writeIntField(dest, 4, this.third);
        SdkHelpers.writeIntField(dest, 5, this.fourth);
        SdkHelpers.writeIntField(dest, 6, this.fifth);
        SdkHelpers.writeIntField(dest, 7, this.sixth);
        SdkHelpers.writeBooleanField(dest, 8, this.enabled);
        SdkHelpers.writeStringField(dest, 9, this.label);
        SdkHelpers.finishObjectHeader(dest, start);
    }
}
