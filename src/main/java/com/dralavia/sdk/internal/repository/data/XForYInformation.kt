/*
 * Carries a title, sticker text and bundle id for an XForY entry and parcels them by hand.
 * writeToParcel writes the strings in title, sticker, bundleId order and CREATOR reads them back
 * in that same order, so both must change together; any null string read back throws.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class XForYInformation(
    val title: String,
    val sticker: String,
    val bundleId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(sticker)
        parcel.writeString(bundleId)
    }

    companion object CREATOR : Parcelable.Creator<XForYInformation> {
        override fun createFromParcel(parcel: Parcel): XForYInformation {
            return XForYInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<XForYInformation?> {
            return arrayOfNulls(size)
        }
    }
}
