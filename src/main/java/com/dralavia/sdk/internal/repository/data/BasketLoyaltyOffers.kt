/*
 * Carries a loyalty member's two ids, optional email and offer list through a Parcel. The list is
 * written as a count followed by each offer in turn.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BasketLoyaltyOffers(
	val loyaltyId: String,
	val businessPartnerId: String,
	val email: String?,
	val offers: List<LoyaltyDiscountOffer>,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BasketLoyaltyOffers> = BasketLoyaltyOffersCreator()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		out: Parcel,
		flags: Int,
	) {
		out.writeString(loyaltyId)
		out.writeString(businessPartnerId)
		out.writeString(email)
		// The size goes first so the creator can rebuild the list with MutableList(count), calling
		// the offer creator once per element in the same order. An empty list writes just 0.
		out.writeInt(offers.size)
		offers.forEach { loyaltyDiscountOffer ->
			loyaltyDiscountOffer.writeToParcel(out, flags)
		}
	}

	class BasketLoyaltyOffersCreator : Parcelable.Creator<BasketLoyaltyOffers> {
		override fun createFromParcel(parcel: Parcel): BasketLoyaltyOffers {
			return BasketLoyaltyOffers(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				MutableList(parcel.readInt()) {
					LoyaltyDiscountOffer.CREATOR.createFromParcel(parcel)
				},
			)
		}

		override fun newArray(size: Int): Array<BasketLoyaltyOffers?> {
			return arrayOfNulls(size)
		}
	}
}
