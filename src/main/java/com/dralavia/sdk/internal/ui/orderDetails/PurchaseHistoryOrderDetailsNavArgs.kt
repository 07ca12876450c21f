/*
 * Carries the order id to the details screen as a hand-written Parcelable.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PurchaseHistoryOrderDetailsNavArgs(
    val orderId: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseHistoryOrderDetailsNavArgs> {
        override fun createFromParcel(parcel: Parcel): PurchaseHistoryOrderDetailsNavArgs {
            // Fields are read in the order writeToParcel wrote them. The assertion relies on
            // orderId having been written non-null.
            return PurchaseHistoryOrderDetailsNavArgs(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PurchaseHistoryOrderDetailsNavArgs?> {
            return arrayOfNulls(size)
        }
    }
}
