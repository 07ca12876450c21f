/*
 * Makes a titled filter with a non-null list of values both Parcelable and mappable to JSON.
 * writeToParcel writes the title, the type, the value count and then each value, and
 * SlapiCategoryFilterCreator reads them back in that order.
 */
package com.dralavia.slapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCategoryFilter(
    val title: String,
    val type: String,
    val values: List<SlapiCategoryFilterValue>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(title)
        dest.writeString(type)
        // No presence flag is written because values can't be null. Reading relies on each
        // SlapiCategoryFilterValue consuming exactly what its own writeToParcel wrote; otherwise
        // every later value is misread.
        dest.writeInt(values.size)
        values.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlapiCategoryFilter> = SlapiCategoryFilterCreator()
    }

    class SlapiCategoryFilterCreator : Parcelable.Creator<SlapiCategoryFilter> {
        override fun createFromParcel(source: Parcel): SlapiCategoryFilter {
            val title = source.readString()!!
            val type = source.readString()!!
            val size = source.readInt()
            return SlapiCategoryFilter(
                title,
                type,
                ArrayList<SlapiCategoryFilterValue>(size).apply {
                    repeat(size) { add(SlapiCategoryFilterValue.CREATOR.createFromParcel(source)) }
                },
            )
        }

        override fun newArray(size: Int): Array<SlapiCategoryFilter?> = arrayOfNulls(size)
    }
}
