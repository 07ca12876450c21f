/*
 * Models a category tree of names, codes and child categories, written to and read from a parcel
 * depth-first, and turned into a checkout category filter built from its direct children.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.checkout.model.CategoryFilter
import app.checkout.model.FilterValue

@Keep
data class ProductCategory(

    val name: String,

    val code: String,

    val subCategories: List<ProductCategory>,

) : Parcelable {

    internal class ProductCategoryCreator : Parcelable.Creator<ProductCategory> {

        /**
         * Reads the name, the code and then a child count, and rebuilds each child by recursing
         * through CREATOR, mirroring writeToParcel; a leaf takes three reads, so a node with two
         * leaves takes nine.
         */
        override fun createFromParcel(source: Parcel): ProductCategory = ProductCategory(
            source.readString()!!,
            source.readString()!!,
            MutableList(source.readInt()) {
                ProductCategory.CREATOR.createFromParcel(source)
            }
        )

        override fun newArray(size: Int): Array<ProductCategory?> = arrayOfNulls(size)
    }

    private fun toFilterValue(): FilterValue = FilterValue(code, name, FilterValue.FilterValueType.Other, null)

    /**
     * Grandchildren are ignored, so three children give three filter values whatever their depth.
     */
    fun toFilter(title: String): CategoryFilter = CategoryFilter(
        title,
        CategoryFilter.FilterType.Category,
        subCategories.map { child -> child.toFilterValue() }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
        out.writeInt(subCategories.size)
        subCategories.forEach { subCategory ->
            subCategory.writeToParcel(out, flags)
        }
    }

    internal companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductCategory> = ProductCategoryCreator()
    }
}
