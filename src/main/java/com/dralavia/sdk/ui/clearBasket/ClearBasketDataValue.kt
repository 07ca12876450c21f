/*
 * Defines the two parcelable payloads a clear-basket request can carry, and the sealed interface
 * lets callers branch over exactly these cases. CheckoutOnly stores its flag as an int.
 * ShoppingModes stores both enum constants by name and rebuilds them with valueOf. In each
 * variant, createFromParcel must read fields in the same order writeToParcel wrote them.
 */
package com.dralavia.sdk.ui.clearBasket

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.checkout.model.FulfillmentMethod

@Keep
sealed interface ClearBasketDataValue : Parcelable {
    @Keep
    data class CheckoutOnly(
        val toCheckoutOnly: Boolean
    ) : Parcelable, ClearBasketDataValue {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stored as 1 or 0, and createFromParcel treats any nonzero int as true.
            dest.writeInt(if (toCheckoutOnly) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<CheckoutOnly> {
            override fun createFromParcel(parcel: Parcel): CheckoutOnly {
                return CheckoutOnly(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CheckoutOnly?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class ShoppingModes(
        val current: FulfillmentMethod,
        val target: FulfillmentMethod
    ) : Parcelable, ClearBasketDataValue {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The current value is written before target and must be read back first. A stored
            // name that matches no FulfillmentMethod constant makes valueOf throw
            // IllegalArgumentException.
            dest.writeString(current.name)
            dest.writeString(target.name)
        }

        companion object CREATOR : Parcelable.Creator<ShoppingModes> {
            override fun createFromParcel(parcel: Parcel): ShoppingModes {
                return ShoppingModes(
                    FulfillmentMethod.valueOf(parcel.readString()!!),
                    FulfillmentMethod.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ShoppingModes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
