/*
 * Carries a size variant's two optional strings through a parcel, written and read in the same
 * order, variantNo first.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A size variant of a product.
 *
 * @param variantNo the variant number.
 * @param sizeName the size name.
 */

@Keep
data class ProductSize(

    val variantNo: String?,

    val sizeName: String?,

) : Parcelable {

    internal class ProductSizeCreator : Parcelable.Creator<ProductSize> {

        /**
         * Both reads may return null, because writeToParcel writes each field even when it is
         * null; swapping the two reads would exchange the variant number and the size name without
         * any error.
         */
        override fun createFromParcel(source: Parcel): ProductSize = ProductSize(
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<ProductSize?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(variantNo)
        out.writeString(sizeName)
    }

    internal companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductSize> = ProductSizeCreator()
    }
}
