/*
 * Holds a basket-wide discount percentage and passes it through an Android Parcel. The BigDecimal
 * is written as a Serializable and read back by the nested creator.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class BasketDiscount(
	val discountPercentage: BigDecimal,
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BasketDiscount> = BasketDiscountCreator()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		out: Parcel,
		flags: Int,
	) {
		// BigDecimal has no Parcel primitive, so it goes through Java serialization, and the read
		// side casts it back.
		out.writeSerializable(discountPercentage)
	}

	class BasketDiscountCreator : Parcelable.Creator<BasketDiscount> {
		override fun createFromParcel(parcel: Parcel): BasketDiscount {
			return BasketDiscount(
				parcel.readSerializable() as BigDecimal,
			)
		}

		override fun newArray(size: Int): Array<BasketDiscount?> {
			return arrayOfNulls(size)
		}
	}
}
