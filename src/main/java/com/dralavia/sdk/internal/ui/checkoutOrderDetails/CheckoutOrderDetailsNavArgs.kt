/*
 * Carries checkout totals, charges and basket items to the order details screen as a Parcelable.
 * It also converts them into the order view's summary and its extra line items. toOrderViewSummary
 * uses the country code to choose between a detailed summary and a total-only summary.
 * miscLineItems builds the shipping and bag charge rows. writeToParcel and
 * ParcelCreator.createFromParcel must handle the fields in the same order, with an int presence
 * marker before the nullable Price, Boolean and Screen fields.
 */
package com.dralavia.sdk.internal.ui.checkoutOrderDetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.basket2.Price
import app.checkout.model.CalculationState
import app.checkout.model.ChargeType
import app.checkout.model.FulfillmentType
import app.navigation.Screen
import app.orderview.OrderViewMiscLineItem
import app.orderview.OrderViewTotal
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.ui.orderDetails.PriceDisplayType
import java.math.BigDecimal

@Keep
data class CheckoutOrderDetailsNavArgs(
    val total: BigDecimal?,
    val netTotal: BigDecimal?,
    val estimatedSalesTax: BigDecimal?,
    val carryoutBagCharge: BigDecimal?,
    val carryoutBagLineItemCost: Price?,
    val shippingLineItemCost: BigDecimal?,
    val currency: String?,
    val vatIncludedInPrice: Boolean?,
    val items: List<BasketItem>,
    val checkoutType: FulfillmentType,
    val countryCode: String?,
    val purchaseDate: String? = null,
    val screen: Screen? = null,
) : Parcelable {

    /**
     * Without a country code the full breakdown is used; with one, PriceDisplayType.fromCode
     * decides.
     */
    private fun priceDisplayType(): PriceDisplayType =
        countryCode?.let {
            PriceDisplayType.fromCode(it)
        } ?: PriceDisplayType.FullDetails

    fun miscLineItems(): List<OrderViewMiscLineItem> {
        val carryoutBag = carryoutBagLineItemCost?.let {
            OrderViewMiscLineItem(
                false,
                it,
                ChargeType.ShoppingBag
            )
        }
        // A shipping cost is kept even when currency is null, because the Price is built with an
        // empty currency string.
        val shippingFee = shippingLineItemCost?.let {
            OrderViewMiscLineItem(
                false,
                Price(it, currency.orEmpty()),
                ChargeType.ShippingFee
            )
        }

        // Shipping comes before the bag charge, and absent charges are dropped, so the list can be
        // empty; for example, only a bag cost gives a one-item list.
        return listOf(shippingFee, carryoutBag).mapNotNull { it }
    }

    fun toOrderViewSummary(): OrderViewTotal {
        val orderCurrency = currency.orEmpty()
        // The when is returned as a value, so it must cover every PriceDisplayType, and a new
        // display type needs a branch here.
        return when (priceDisplayType()) {
            PriceDisplayType.FullDetails -> OrderViewTotal.Detailed(
                currency = orderCurrency,
                totalAmount = total?.let {
                    Price(it, orderCurrency)
                },
                totalNetAmount = netTotal?.let {
                    Price(it, orderCurrency)
                },
                totalTaxAmount = estimatedSalesTax?.let {
                    Price(it, orderCurrency)
                },
                taxStatus = CalculationState.Calculated,
                vatIncludedInPrice = vatIncludedInPrice ?: false,
                carryoutBagCharge = carryoutBagCharge?.let {
                    Price(it, orderCurrency)
                },
            )
            // Only the total is passed on; net, tax and bag amounts are not shown in this mode.
            PriceDisplayType.OnlyTotal -> OrderViewTotal.OnlyTotal(
                totalAmount = total?.let {
                    Price(it, orderCurrency)
                },
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // BigDecimal goes through Java serialization, which also encodes null, so these fields
        // need no presence marker.
        parcel.writeSerializable(total)
        parcel.writeSerializable(netTotal)
        parcel.writeSerializable(estimatedSalesTax)
        parcel.writeSerializable(carryoutBagCharge)
        // A 0 means no Price follows and a 1 means one does; createFromParcel checks the same
        // marker before reading.
        if (carryoutBagLineItemCost == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            carryoutBagLineItemCost.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(shippingLineItemCost)
        parcel.writeString(currency)
        // The nullable Boolean takes two ints, a presence flag and then the value; for example,
        // false is written as 1 then 0, and null as a single 0.
        if (vatIncludedInPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (vatIncludedInPrice) 1 else 0)
        }
        // The count goes first so the reader knows how many BasketItem records to read back.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // Enums are written by name, and the reader's valueOf throws if the name matches no
        // constant.
        parcel.writeString(checkoutType.name)
        parcel.writeString(countryCode)
        parcel.writeString(purchaseDate)
        if (screen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(screen.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutOrderDetailsNavArgs> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CheckoutOrderDetailsNavArgs> {
        override fun createFromParcel(parcel: Parcel): CheckoutOrderDetailsNavArgs {
            // Reads must mirror writeToParcel's order exactly, because a single mismatch shifts
            // every later read.
            val total = parcel.readSerializable() as BigDecimal?
            val netTotal = parcel.readSerializable() as BigDecimal?
            val estimatedSalesTax = parcel.readSerializable() as BigDecimal?
            val carryoutBagCharge = parcel.readSerializable() as BigDecimal?
            val carryoutBagLineItemCost = if (parcel.readInt() == 0) null else {
                Price.CREATOR.createFromParcel(parcel)
            }
            val shippingLineItemCost = parcel.readSerializable() as BigDecimal?
            val currency = parcel.readString()
            val vatIncludedInPrice = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val itemsSize = parcel.readInt()
            val items = mutableListOf<BasketItem>()
            repeat(itemsSize) {
                items.add(BasketItem.CREATOR.createFromParcel(parcel))
            }
            // writeToParcel always writes a non-null checkoutType name, so the !! holds for
            // parcels it produced.
            val checkoutType = FulfillmentType.valueOf(parcel.readString()!!)
            val countryCode = parcel.readString()
            val purchaseDate = parcel.readString()
            val screen = if (parcel.readInt() == 0) null else Screen.valueOf(parcel.readString()!!)
            return CheckoutOrderDetailsNavArgs(
                total, netTotal, estimatedSalesTax, carryoutBagCharge, carryoutBagLineItemCost,
                shippingLineItemCost, currency, vatIncludedInPrice, items, checkoutType, countryCode,
                purchaseDate, screen,
            )
        }

        override fun newArray(size: Int): Array<CheckoutOrderDetailsNavArgs?> {
            return arrayOfNulls(size)
        }
    }
}
