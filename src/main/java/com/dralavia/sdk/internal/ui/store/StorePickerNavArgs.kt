/*
 * Parcelable navigation argument carrying one store id. writeToParcel writes only storeId, and
 * NavArgsCreator reads it back in that order, failing if the string read is null. The static
 * CREATOR field is how Android finds the creator.
 */
package com.dralavia.sdk.internal.ui.store

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StorePickerNavArgs constructor(
    val storeId: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorePickerNavArgs> = NavArgsCreator()
    }

    class NavArgsCreator : Parcelable.Creator<StorePickerNavArgs> {
        override fun createFromParcel(parcel: Parcel) = StorePickerNavArgs(
            storeId = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<StorePickerNavArgs>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(storeId)
    }
}
