/*
 * Holds one filter value that Moshi reads from JSON and Android can pass through a Parcel.
 * writeToParcel and FilterValueCreator must use the same order for the four strings, and only hex
 * may be null.
 */
package com.dralavia.slapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCategoryFilterValue(
    val name: String,
    val value: String,
    val hex: String?,
    val type: String
) : Parcelable {

    /**
     * The write order here is what createFromParcel reads back, so the two methods must change
     * together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
        out.writeString(hex)
        out.writeString(type)
    }

    override fun describeContents(): Int = 0

    class FilterValueCreator : Parcelable.Creator<SlapiCategoryFilterValue> {
        override fun createFromParcel(parcel: Parcel): SlapiCategoryFilterValue {
            // The non-null fields are read with !!, so a parcel that holds null in any slot but
            // hex throws a NullPointerException.
            return SlapiCategoryFilterValue(
                name = parcel.readString()!!,
                value = parcel.readString()!!,
                hex = parcel.readString(),
                type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SlapiCategoryFilterValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlapiCategoryFilterValue> = FilterValueCreator()
    }
}
