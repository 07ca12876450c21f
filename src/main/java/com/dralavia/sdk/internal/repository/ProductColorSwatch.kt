/*
 * Holds one colour option of a product, three optional strings plus an optional media type, and
 * moves it through a parcel; writeToParcel and the creator must keep the same field order and the
 * same flag for the type.
 */
package com.dralavia.sdk.internal.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.repository.ProductMediaType

@Keep
data class ProductColorSwatch(

    val articleNo: String?,

    val colorName: String?,

    val imageUrl: String?,

    val type: ProductMediaType?,

) : Parcelable {

    internal class ProductColorSwatchCreator : Parcelable.Creator<ProductColorSwatch> {

        /**
         * A zero flag means no type; any other value makes the next string required and turns it
         * back into a constant with valueOf, the inverse of writing type.name.
         */
        override fun createFromParcel(source: Parcel): ProductColorSwatch = ProductColorSwatch(
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else ProductMediaType.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int): Array<ProductColorSwatch?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(articleNo)
        out.writeString(colorName)
        out.writeString(imageUrl)
        // A leading flag marks whether the optional type follows
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
    }

    internal companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductColorSwatch> = ProductColorSwatchCreator()
    }
}
