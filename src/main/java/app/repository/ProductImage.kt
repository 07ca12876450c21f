/*
 * Holds one product image's URLs and media type and writes them into an Android Parcel by hand.
 * CREATOR rebuilds the object by reading the fields back in the exact order writeToParcel wrote
 * them.
 */
package app.repository

import android.os.Parcel
import android.os.Parcelable

data class ProductImage(
    val url: String,
    val type: ProductMediaType?,
    val urlMedium: String? = null,
    val urlSmall: String? = null,
    val username: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // A nullable type is stored as a flag followed by the enum name only when present:
        // LOOKBOOK writes 1 then "LOOKBOOK", and null writes only 0.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(urlMedium)
        parcel.writeString(urlSmall)
        parcel.writeString(username)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductImage> {
            // The reads mirror the write order: url, flag, optional type name, urlMedium,
            // urlSmall, username. Reordering either side misaligns every later field.
            override fun createFromParcel(parcel: Parcel) = ProductImage(
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else ProductMediaType.valueOf(parcel.readString()!!) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<ProductImage>(size)
        }
    }
}
