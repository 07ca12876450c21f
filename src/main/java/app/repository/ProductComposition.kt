package app.repository

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps an optional composition text so it can travel in an Android Parcel. writeToParcel and
 * createFromParcel handle the single string in the same order.
 */
data class ProductComposition(val composition: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Parcel writeString accepts null, and readString gives that null back.
        out.writeString(composition)
    }

    companion object CREATOR : Parcelable.Creator<ProductComposition> {
        override fun createFromParcel(parcel: Parcel): ProductComposition? =
            ProductComposition(
                composition = parcel.readString(),
            )

        override fun newArray(size: Int): Array<out ProductComposition?> =
            arrayOfNulls(
                size = size,
            )
    }
}
