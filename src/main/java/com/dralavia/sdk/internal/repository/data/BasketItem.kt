/*
 * Describes one basket line and flattens it into a Parcel field by field: product, optional bundle
 * and store, tag data, row position and price adjustment. The creator must read in exactly the
 * order that writeToParcel writes. The product is delegated to its own parceling, and the optional
 * adjustment sits behind an int flag.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dralavia.sdk.internal.repository.Product
import app.basket2.Price

@Keep
data class BasketItem(
	val id: String,
	val product: Product,
	val bundleId: String?,
	val paused: Boolean,
	val storeId: String? = null,
	val gtin: String?,
	val tagType: String?,
	val tagInformation: String?,
	val serial: String?,
	val itemRowPosition: Int,
	val priceAdjustment: BasketItemPriceAdjustment? = null,
) : Parcelable {

	/**
	 * Get the price to show in basket
	 */
	val basketPrice: Price
		get() = product.discountPrice ?: product.originalPrice!!

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BasketItem> = BasketItemCreator()
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		out: Parcel,
		flags: Int,
	) {
		out.writeString(id)
		product.writeToParcel(out, flags)
		out.writeString(bundleId)
		// Booleans travel as 1 or 0, and the read treats any nonzero int as true.
		out.writeInt(if (paused) 1 else 0)
		out.writeString(storeId)
		out.writeString(gtin)
		out.writeString(tagType)
		out.writeString(tagInformation)
		out.writeString(serial)
		out.writeInt(itemRowPosition)
		// A 0 or 1 marker comes before the adjustment so the reader knows whether its data
		// follows. For example, null writes only 0, which the creator turns back into null without
		// reading further.
		if (priceAdjustment == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			priceAdjustment.writeToParcel(out, flags)
		}
	}

	class BasketItemCreator : Parcelable.Creator<BasketItem> {
		override fun createFromParcel(parcel: Parcel): BasketItem {
			return BasketItem(
				parcel.readString()!!,
				Product.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readInt() != 0,
				storeId = parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt(),
				if (parcel.readInt() == 0) null else BasketItemPriceAdjustment.CREATOR.createFromParcel(parcel),
			)
		}

		override fun newArray(size: Int): Array<BasketItem?> {
			return arrayOfNulls(size)
		}
	}
}
