/*
 * Carries a basket together with its transfer action, country code and shopping bags, and flattens
 * them into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: basket, action, country code, bag count, then each bag.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ClaimedBasket(
    val basket: Basket,
    val action: SlTransferBasketAction,
    val countryCode: String,
    val shoppingBags: List<SlAdditionalItem>,
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The basket is written inline through its own writeToParcel, so the reader has to call
        // Basket.CREATOR directly at this exact position.
        basket.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeString(countryCode)
        // The count goes before the bags so the reader knows how many to read; two bags give the
        // int 2 followed by two items.
        parcel.writeInt(shoppingBags.size)
        shoppingBags.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClaimedBasket> =
            object : Parcelable.Creator<ClaimedBasket> {
                override fun createFromParcel(parcel: Parcel): ClaimedBasket {
                    return ClaimedBasket(
                        basket = Basket.CREATOR.createFromParcel(parcel),
                        action = parcel.readParcelable<SlTransferBasketAction>(
                            ClaimedBasket::class.java.classLoader,
                        ) as SlTransferBasketAction,
                        countryCode = parcel.readString() as String,
                        shoppingBags = List(parcel.readInt()) {
                            SlAdditionalItem.CREATOR.createFromParcel(parcel)
                        },
                    )
                }

                override fun newArray(size: Int): Array<ClaimedBasket?> = arrayOfNulls(size)
            }
    }
}
