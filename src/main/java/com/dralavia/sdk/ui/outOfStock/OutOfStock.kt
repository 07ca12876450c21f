/*
 * Carries the out-of-stock sheet's arguments, a checkout flag and a callback for an emptied
 * basket, and writes them to and reads them from a Parcel so they can be passed as a navigation
 * argument.
 */
package com.dralavia.sdk.ui.outOfStock

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OutOfStock(
    val inCheckout: Boolean,
    val onEmptyBasket: () -> Unit,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false, and createFromParcel reads the
        // fields back in this same order.
        out.writeInt(if (inCheckout) 1 else 0)
        // The callback is not kept in the parcel; an empty slot stands in its place
        out.writeSerializable(null as Serializable?)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutOfStock> = object : Parcelable.Creator<OutOfStock> {
            override fun createFromParcel(parcel: Parcel): OutOfStock {
                @Suppress("UNCHECKED_CAST")
                return OutOfStock(parcel.readInt() != 0, (parcel.readSerializable() as? () -> Unit) ?: {})
            }

            override fun newArray(size: Int): Array<OutOfStock?> = arrayOfNulls(size)
        }
    }
}
