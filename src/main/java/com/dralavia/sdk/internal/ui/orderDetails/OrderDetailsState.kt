/*
 * Models the order details screen as one of four states: loading, empty, or one of two detail
 * variants that share the OrderDetails view contract. WithPurchaseHistoryOrder builds every view
 * field from a PurchaseHistoryItem when it is constructed. It wraps each line item, formats the
 * purchase date, turns an optional delivery fee into a shipping line, and picks the price summary
 * from the store address country code through PriceDisplayType. WithCheckoutOrder builds the same
 * fields from CheckoutOrderDetailsNavArgs and maps the checkout's fulfillment type to a fixed,
 * already-completed order type. Both variants compare only their constructor inputs, so the
 * derived fields never affect equality.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import app.checkout.model.ChargeType
import app.checkout.model.FulfillmentType
import app.checkout.model.FulfillmentStatus as OrderType
import app.checkout.model.PurchaseHistoryItem
import formatting.DateFormatter
import app.orderview.OrderViewStatus as OrderStatus
import app.orderview.OrderViewLineItem
import app.orderview.OrderViewMiscLineItem
import app.orderview.OrderViewTotal
import app.orderview.OrderStatus as ShipmentStatus
import app.dralavia.DateFormats
import app.common.hasFinalSaleTag
import app.common.hasResellTag
import com.dralavia.sdk.internal.ui.checkoutOrderDetails.CheckoutOrderDetailsNavArgs
import com.dralavia.sdk.internal.ui.orderDetails.PriceDisplayType.FullDetails
import com.dralavia.sdk.internal.ui.orderDetails.PriceDisplayType.OnlyTotal

sealed interface OrderDetailsState {
    object LoadingState : OrderDetailsState

    object EmptyState : OrderDetailsState

    /**
     * Detail state for an order from purchase history; isRefreshing is the only field not taken
     * from the item.
     */
    class WithPurchaseHistoryOrder(
        val omsPurchaseHistoryItem: PurchaseHistoryItem,
        override val isRefreshing: Boolean
    ) : OrderDetails {
        val orderNumber: String? = omsPurchaseHistoryItem.orderId
        /**
         * Holds the store address country code, or null when the store or its address is missing;
         * it must stay above the init block, since initialisers and init blocks run in declaration
         * order.
         */
        private val sellerName: String? = omsPurchaseHistoryItem.store?.storeAddress?.countryCode
        /**
         * Becomes an empty string when the item has no store.
         */
        override val storeName: String = omsPurchaseHistoryItem.store?.getStoreLabel().orEmpty()
        private val priceSummary: OrderViewTotal

        init {
            // A null code or a code Country does not recognise gives FullDetails, and so does the
            // US; any other recognised country gives OnlyTotal.
            val priceDisplayType = sellerName?.let { PriceDisplayType.fromCode(it) } ?: FullDetails
            priceSummary = with (omsPurchaseHistoryItem.paymentDetails) {
                when (priceDisplayType) {
                    FullDetails -> {
                        // The breakdown always reports VAT as not included in the price.
                        OrderViewTotal.Detailed(
                            currency = currency,
                            totalAmount = totalAmount,
                            totalNetAmount = totalNetAmount,
                            totalTaxAmount = totalTaxAmount,
                            taxStatus = taxStatus,
                            vatIncludedInPrice = false,
                            carryoutBagCharge = carryoutBagCharge
                        )
                    }

                    // Only the grand total is carried over, so net, tax, tax status and bag charge
                    // are not shown for these countries.
                    OnlyTotal -> OrderViewTotal.OnlyTotal(
                        totalAmount = totalAmount
                    )
                }
            }
        }

        /**
         * One OrderViewLineItem per purchase line, kept in the same order.
         */
        override val items: ArrayList<OrderViewLineItem> = arrayListOf<OrderViewLineItem>().apply {
            omsPurchaseHistoryItem.lineItems.forEach {
                add(
                    OrderViewLineItem(orderLineItem = it)
                )
            }
        }


        // Falls back to the first ten characters of the raw date when it cannot be parsed
        private val formattedPurchaseDate =
            DateFormats.serverDateFormat().parse(omsPurchaseHistoryItem.createdDate)?.let { DateFormatter.formatLong(it) }
                ?: DateFormats.serverDateFormat().parse(omsPurchaseHistoryItem.createdDate)?.let { DateFormatter.formatShort(it) }
                ?: omsPurchaseHistoryItem.createdDate.take(10)


        /**
         * listOfNotNull gives an empty list when there is no delivery fee, otherwise a single
         * ShippingFee entry with the fee's refund flag and price.
         */
        private val shippingCharges = listOfNotNull(omsPurchaseHistoryItem.deliveryFeeItem?.let {
            OrderViewMiscLineItem(
                isRefunded = it.isRefunded,
                whitePrice = it.whitePrice,
                itemType = ChargeType.ShippingFee
            )
        })

        private val loaded = true

        override val errorMessage: String? = orderNumber

        override val purchaseDate: String = formattedPurchaseDate

        override val miscLineItems: List<OrderViewMiscLineItem> = shippingCharges

        /**
         * A getter, so it reads the item's current order type on each access instead of storing a
         * copy.
         */
        override val orderType: OrderType
            get() = omsPurchaseHistoryItem.orderTypeData

        override val countryCode: String? = sellerName

        override val orderViewSummary: OrderViewTotal = priceSummary

        /**
         * Always true for this variant.
         */
        override val isLoaded: Boolean = loaded

        /**
         * Compares only the two constructor values, because every other field is derived from
         * them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WithPurchaseHistoryOrder) return false

            if (omsPurchaseHistoryItem != other.omsPurchaseHistoryItem) return false
            if (isRefreshing != other.isRefreshing) return false

            return true
        }

        /**
         * Combines the same two values as equals, so equal states hash alike.
         */
        override fun hashCode(): Int {
            var result = omsPurchaseHistoryItem.hashCode()
            result = 31 * result + (if (isRefreshing) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "WithPurchaseHistoryOrder(omsPurchaseHistoryItem=$omsPurchaseHistoryItem, isRefreshing=$isRefreshing)"
        }
    }


    /**
     * Detail state for an order just placed through checkout; the store name is passed in rather
     * than derived.
     */
    class WithCheckoutOrder(
        val checkoutOrderDetailsNavArgs: CheckoutOrderDetailsNavArgs,
        override val storeName: String
    ) : OrderDetails {
        override val orderViewSummary: OrderViewTotal = checkoutOrderDetailsNavArgs.toOrderViewSummary()
        /**
         * Maps each checkout item: whitePrice is the product's original price and redPrice the
         * basket price, refund flags are false, and returned date and status are null.
         */
        override val items: ArrayList<OrderViewLineItem> = arrayListOf<OrderViewLineItem>().apply {
            checkoutOrderDetailsNavArgs.items.forEach {
                add(
                    OrderViewLineItem(
                        thumbnailImageUrl = it.product.thumbnailImage()?.url,
                        title = it.product.name,
                        isRefunded = false,
                        isRefundable = false,
                        whitePrice = it.product.originalPrice,
                        redPrice = it.basketPrice,
                        sizeName = it.product.sizeName,
                        colorName = it.product.colorName,
                        appliedDiscount = it.product.discountInCurrency,
                        returnedDate = null,
                        status = null,
                        tags = it.product.tags
                    )
                )
            }
        }
        override val purchaseDate: String = checkoutOrderDetailsNavArgs.purchaseDate.orEmpty()
        override val miscLineItems: List<OrderViewMiscLineItem> =
            checkoutOrderDetailsNavArgs.miscLineItems()
        /**
         * PickupInStore maps to PickupInStore with PickedUp, ShipFromStore maps to ExpressDelivery
         * with Delivered, and ScanAndPay carries no status; because the when has no else branch, a
         * new FulfillmentType value will not compile until it is mapped here.
         */
        override val orderType: OrderType = checkoutOrderDetailsNavArgs.checkoutType.let {
            when(it) {
                FulfillmentType.PickupInStore -> OrderType.PickupInStore(
                    OrderStatus.PickedUp
                )

                FulfillmentType.ShipFromStore -> OrderType.ExpressDelivery(
                    ShipmentStatus.Delivered
                )

                FulfillmentType.ScanAndPay -> OrderType.ScanAndPay
            }

        }
        override val errorMessage: String? = null
        /**
         * Fixed values for this variant: isLoaded is false and isRefreshing is false.
         */
        override val isLoaded = false
        override val isRefreshing: Boolean = false
        override val countryCode: String? = checkoutOrderDetailsNavArgs.countryCode

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WithCheckoutOrder) return false

            if (checkoutOrderDetailsNavArgs != other.checkoutOrderDetailsNavArgs) return false
            if (storeName != other.storeName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = checkoutOrderDetailsNavArgs.hashCode()
            result = 31 * result + storeName.hashCode()
            return result
        }

        override fun toString(): String {
            // The store name is printed under the label formattedStoreName.
            return "WithCheckoutOrder(checkoutOrderDetailsNavArgs=$checkoutOrderDetailsNavArgs, formattedStoreName=$storeName)"
        }
    }


    /**
     * Shared read-only view contract that the screen reads from either detail variant.
     */
    sealed interface OrderDetails : OrderDetailsState {
        val errorMessage: String?
        val isRefreshing: Boolean
        val storeName: String
        val purchaseDate: String
        /**
         * Elements are nullable in the contract, though both variants supply lists without nulls.
         */
        val miscLineItems: List<OrderViewMiscLineItem?>
        val orderType: OrderType
        val orderViewSummary: OrderViewTotal
        val items: ArrayList<OrderViewLineItem>
        val isLoaded: Boolean
        val countryCode: String?

        val hasAnyPrimaryItem
            get() = items.any { hasResellTag(it.tags) }

        /**
         * Like hasAnyPrimaryItem above, this is recomputed on every read; it is true when the tags
         * of at least one item pass hasFinalSaleTag, and false for an empty item list.
         */
        val hasAnyExpandedItem
            get() = items.any { hasFinalSaleTag(it.tags) }

    }
}
