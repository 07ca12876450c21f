/*
 * Holds one basket's prices, discounts, bundle state, offers, store, fulfillment method and items,
 * and derives views over those items. Items are grouped by bundle id once, lazily, and the
 * bundled, paused and unbundled accessors all read that single map. The basket is passed through a
 * Parcel by hand. Each nullable field is written after an int presence flag, and each list after
 * its size. So createFromParcel must read fields in exactly the order writeToParcel writes them.
 */
package com.dralavia.sdk.internal.repository.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dralavia.sdk.internal.repository.Product

import app.repository.Store

import app.basket2.Price

import app.checkout.model.BasketItemIdComparator
import app.checkout.model.FulfillmentMethod

import app.config.Country

@Keep
data class Basket(
  val id: String,
  val userId: String,
  val brand: String?,
  val originalPrice: Price,
  val discountPrice: Price?,
  val checkoutDiscount: Price?,
  val studentDiscount: Double?,
  val currency: String,
  val discount: Double?,
  val bundle: BasketBundle,
  val xForYInformation: List<XForYInformation>?,
  val items: List<BasketItem>,
  val storeId: String,
  val shoppingMode: FulfillmentMethod,
  val basketDiscount: BasketDiscount?,
  val loyaltyOffers: BasketLoyaltyOffers?,
) : Parcelable {
  // Items keyed by bundle id; items without a bundle go under "paused" or "unbundled".
  val groupedItems: Map<String, List<BasketItem>> by lazy {
    // Sorting first matters because groupBy keeps encounter order. Each group's list therefore
    // follows the comparator's order.
    items
      .sortedWith(BasketItemIdComparator())
      .groupBy { item ->
        when {
          item.bundleId == null && item.paused -> "paused"
          item.bundleId == null && !item.paused -> "unbundled"
          else -> item.bundleId!!
        }
      }
  }

  /**
   * Drops the two reserved keys, so only real bundle ids remain. If every item is paused or
   * unbundled, the map is empty.
   */
  fun bundledItems() = groupedItems.minus(
    listOf("unbundled", "paused"),
  )

  fun findProductInBasket(product: Product): BasketItem? {
    // When several items share the product id, the one latest in items wins. Returns null if there
    // is no match.
    return items.findLast { it.product.id == product.id }
  }

  /**
   * True only when the store is this basket's store and its country is neither the USA nor Canada.
   * A matching Canadian store gives false, as does any other store id.
   */
  fun isTaxIncluded(store: Store) = store.id == storeId && store.countryCode.let {
    it != Country.Usa.countryCode && it != Country.Canada.countryCode
  }

  /**
   * Returns the first match, or null when no item has that row position.
   */
  fun itemByRowPosition(rowPosition: Int) = items.find { it.itemRowPosition == rowPosition }

  fun pausedItems() = groupedItems["paused"].orEmpty()

  fun unbundledItems() = groupedItems["unbundled"].orEmpty()

  /**
   * Null both when xForYInformation is null and when no entry has that bundle id.
   */
  fun xForYForBundle(bundleId: String) = xForYInformation?.find { bundleId == it.bundleId }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(userId)
    out.writeString(brand)
    originalPrice.writeToParcel(out, flags)
    // Flag 0 means absent and 1 means present. The reader checks this int before reading a Price.
    if (discountPrice == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      discountPrice.writeToParcel(out, flags)
    }
    if (checkoutDiscount == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      checkoutDiscount.writeToParcel(out, flags)
    }
    if (studentDiscount == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(studentDiscount)
    }
    out.writeString(currency)
    if (discount == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(discount)
    }
    bundle.writeToParcel(out, flags)
    if (xForYInformation == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The size goes before the elements so the reader can build List(size) and read exactly that
      // many.
      out.writeInt(xForYInformation.size)
      xForYInformation.forEach { it.writeToParcel(out, flags) }
    }
    out.writeInt(items.size)
    for (item in items) {
      item.writeToParcel(out, flags)
    }
    out.writeString(storeId)
    // The enum is stored by name. valueOf on read throws if that name is not a FulfillmentMethod
    // constant.
    out.writeString(shoppingMode.name)
    if (basketDiscount == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      basketDiscount.writeToParcel(out, flags)
    }
    if (loyaltyOffers == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      loyaltyOffers.writeToParcel(out, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<Basket> {
    override fun createFromParcel(parcel: Parcel): Basket {
      return Basket(
        id = parcel.readString()!!,
        userId = parcel.readString()!!,
        brand = parcel.readString(),
        originalPrice = Price.CREATOR.createFromParcel(parcel),
        discountPrice = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        checkoutDiscount = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        studentDiscount = if (parcel.readInt() == 0) null else parcel.readDouble(),
        currency = parcel.readString()!!,
        discount = if (parcel.readInt() == 0) null else parcel.readDouble(),
        bundle = BasketBundle.CREATOR.createFromParcel(parcel),
        xForYInformation = if (parcel.readInt() == 0) null else List(
          size =
            parcel.readInt(),
        ) { XForYInformation.CREATOR.createFromParcel(parcel) },
        items = List(parcel.readInt()) { BasketItem.CREATOR.createFromParcel(parcel) },
        storeId = parcel.readString()!!,
        shoppingMode = FulfillmentMethod.valueOf(parcel.readString()!!),
        basketDiscount = if (parcel.readInt() == 0) null else BasketDiscount.CREATOR.createFromParcel(
          parcel,
        ),
        loyaltyOffers = if (parcel.readInt() == 0) null else BasketLoyaltyOffers.CREATOR.createFromParcel(
          parcel,
        ),
      )
    }

    override fun newArray(size: Int): Array<Basket?> = arrayOfNulls(size)
  }
}
