package com.dralavia.sdk.ui.clearBasket

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ClearBasketData(
    val value: ClearBasketDataValue,
    val onToasterClose: () -> Unit
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(value, flags)
        // The callback is not kept in the parcel; an empty slot is written after value, and
        // createFromParcel must read the two back in this same order.
        dest.writeSerializable(null as Serializable?)
    }

    companion object CREATOR : Parcelable.Creator<ClearBasketData> {
        /**
         * A missing value fails here with a NullPointerException rather than producing a partial
         * object.
         */
        override fun createFromParcel(parcel: Parcel): ClearBasketData {
            return ClearBasketData(
                parcel.readParcelable<ClearBasketDataValue>(ClearBasketData::class.java.classLoader)!!,
                (parcel.readSerializable() as? () -> Unit) ?: {}
            )
        }

        override fun newArray(size: Int): Array<ClearBasketData?> {
            return arrayOfNulls(size)
        }
    }

}
