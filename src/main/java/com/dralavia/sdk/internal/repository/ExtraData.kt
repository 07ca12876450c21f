/*
 * Carries two optional strings, a store id and a condition, across Android parcels; writeToParcel
 * and the creator must handle the fields in the same order, storeId then condition, and a null
 * written for either field reads back as null.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ExtraData(

    val storeId: String? = null,

    val condition: String? = null,

) : Parcelable {

    internal class ExtraDataCreator : Parcelable.Creator<ExtraData> {

        override fun createFromParcel(source: Parcel): ExtraData = ExtraData(
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<ExtraData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(storeId)
        out.writeString(condition)
    }

    internal companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExtraData> = ExtraDataCreator()
    }
}
