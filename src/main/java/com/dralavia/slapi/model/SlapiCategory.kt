/*
 * Makes a tree of categories, where each category may have child categories, both Parcelable and
 * mappable to JSON. writeToParcel writes the name, the code, a presence flag for the children,
 * then the child count and each child recursively. SlapiCategoryCreator reads that same sequence
 * back in the same order.
 */
package com.dralavia.slapi.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiCategory(
    val name: String,
    val code: String,
    val subCategories: List<SlapiCategory>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
        dest.writeString(code)
        // Flag 0 keeps null apart from an empty list, which is written as flag 1 and size 0.
        // Example: one leaf child gives name, code, 1, 1, then childName, childCode, 0.
        if (subCategories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subCategories.size)
            subCategories.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlapiCategory> = SlapiCategoryCreator()
    }

    class SlapiCategoryCreator : Parcelable.Creator<SlapiCategory> {
        override fun createFromParcel(source: Parcel): SlapiCategory {
            // The parcel must come from writeToParcel, because a null string read here throws.
            val name = source.readString()!!
            val code = source.readString()!!
            val subCategories: List<SlapiCategory>? =
                if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    ArrayList<SlapiCategory>(size).apply {
                        repeat(size) { add(SlapiCategory.CREATOR.createFromParcel(source)) }
                    }
                }
            return SlapiCategory(name, code, subCategories)
        }

        override fun newArray(size: Int): Array<SlapiCategory?> = arrayOfNulls(size)
    }
}
