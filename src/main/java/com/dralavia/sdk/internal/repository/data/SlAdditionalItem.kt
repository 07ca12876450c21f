/*
 * Holds an item identifier and quantity and parcels them by hand: writeToParcel writes id then
 * quantity, and CREATOR reads them back in that same order, so both sides must change together; a
 * null id read back throws.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SlAdditionalItem(
    val id: String,
    val quantity: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(quantity)
    }

    companion object CREATOR : Parcelable.Creator<SlAdditionalItem> {
        override fun createFromParcel(parcel: Parcel): SlAdditionalItem {
            return SlAdditionalItem(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SlAdditionalItem?> {
            return arrayOfNulls(size)
        }
    }
}
