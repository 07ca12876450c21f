/*
 * Pairs an adjustment kind with a BigDecimal amount. Both go into a Parcel as the enum's name
 * followed by the serialized value, and are read back in the same order.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class BasketItemPriceAdjustment(
	val type: AdjustmentType,
	val value: BigDecimal,
) : Parcelable {
	enum class AdjustmentType {
		Percentage,
		Fixed,
		Unknown,
		;

		companion object
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BasketItemPriceAdjustment> = BasketItemPriceAdjustmentCreator()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		out: Parcel,
		flags: Int,
	) {
		// The enum travels by name, so a parcel holding a name with no matching constant makes
		// valueOf throw IllegalArgumentException on reading.
		out.writeString(type.name)
		out.writeSerializable(value)
	}

	class BasketItemPriceAdjustmentCreator : Parcelable.Creator<BasketItemPriceAdjustment> {
		override fun createFromParcel(parcel: Parcel): BasketItemPriceAdjustment {
			return BasketItemPriceAdjustment(
				AdjustmentType.valueOf(parcel.readString()!!),
				parcel.readSerializable() as BigDecimal,
			)
		}

		override fun newArray(size: Int): Array<BasketItemPriceAdjustment?> {
			return arrayOfNulls(size)
		}
	}
}
