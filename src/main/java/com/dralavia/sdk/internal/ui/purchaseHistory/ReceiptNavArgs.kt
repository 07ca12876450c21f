/*
 * Carries receipt lookup data between screens: either a receipt URL or the date, store and number
 * used to fetch it, written to a Parcel by hand.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReceiptNavArgs(
    val isRefund: Boolean = false,
    val formattedDate: String?,
    val storeId: String?,
    val receiptNumber: String?,
    val receiptUrl: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        // The flag travels as an int: true writes 1, and reading treats any nonzero value as true.
        out.writeInt(if (isRefund) 1 else 0)
        out.writeString(formattedDate)
        out.writeString(storeId)
        out.writeString(receiptNumber)
        out.writeString(receiptUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptNavArgs> = object : Parcelable.Creator<ReceiptNavArgs> {
            // Fields must be read in the exact order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel) =

                ReceiptNavArgs(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<ReceiptNavArgs?> = arrayOfNulls(size)
        }
    }
}
