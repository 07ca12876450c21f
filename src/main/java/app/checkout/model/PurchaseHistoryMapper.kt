/*
 * Turns an SLAPI purchase-history response into a PurchaseHistoryItem and also holds one fixed
 * PurchaseHistoryItem built from constants. toOrder first splits the "Shipping Fee" line item off
 * from the rest, then maps customer, store, payment, shipment, line items and receipts, putting
 * one currency on every price. The checkout type picks the FulfillmentStatus subtype, and the
 * order status is translated into that subtype's own status enum. Several lookups use valueOf, so
 * an unexpected checkout type, tax status or receipt type throws, while an unknown order status
 * falls back to Unknown.
 */
package app.checkout.model

import app.basket2.Price
import app.basket2.PriceConstants
import app.config.Country
import app.orderview.OrderStatus as OrderViewStatus
import app.orderview.OrderViewStatus as PickupStatus
import com.dralavia.slapi.model.SlapiOmsPurchaseHistoryItem
import java.math.BigDecimal
import java.time.LocalDate

/**
 * Built once, when the object is first used, so the LocalDate.now() dates reflect that moment; its
 * receipts are one Purchase receipt and a copy of it typed as Return.
 */
object PurchaseHistoryMapper { val sampleOrder: PurchaseHistoryItem =
    PurchaseHistoryItem(
        id = "id",
        orderId = "order id",
        countryCode = Country.Sweden,
        customer = OrderCustomer(
            userId = "1",
            name = "Jane Doe",
            email = "jane.doe@mail.example",
        ),
        store = OrderStore(
            storeId = "1",
            storeName = "Sample Store 1",
            storeAddress = OrderAddress(
                addressLine1 = "Example Street 1",
                addressLine2 = null,
                postCode = "90210",
                city = "Los angeles",
                countryCode = "US",
                stateCode = null,
                country = "USA",
            ),
        ),
        paymentDetails = OrderPaymentDetails(
            currency = "SEK",
            totalAmount = Price(BigDecimal("110.12"), "SEK"),
            totalNetAmount = PriceConstants.defaultPrice,
            totalTaxAmount = PriceConstants.defaultPrice,
            taxStatus = CalculationState.Estimated,
            carryoutBagCharge = PriceConstants.defaultPrice,
        ),
        orderTypeData = FulfillmentStatus.ScanAndPay,
        shipment = OrderShipment(
            carrierName = "lyft",
            trackingLink = "https://exampletrackinglink.com",
            pickupQrCode = "54535321312",
            lastReturnDate = LocalDate.now().toString(),
        ),
        lineItems = arrayOf(
            SAMPLE,
            SAMPLE,
        ).toList(),
        receipts = OrderReceipt(
            receiptId = "1",
            gs1ReceiptId = null,
            receiptType = TransactionType.Purchase,
            receiptUrl = "url",
            createdDate = LocalDate.now().toString(),
        ).let { receipt ->
            listOf(receipt, receipt.copy(receiptType = TransactionType.Return))
        },
        receiptQrCodeBase64 = "receiptQrCode",
        createdDate = LocalDate.now().toString(),
        deliveryFeeItem = SAMPLE,
    ) }

/**
 * Null ids, address parts and currency become empty strings, null line item and receipt lists
 * become empty lists, and null receipts in the list are dropped.
 */
fun SlapiOmsPurchaseHistoryItem.toOrder(): PurchaseHistoryItem {
    // Case-insensitive name match, so "DELIVERED" becomes Delivered; anything unmatched becomes
    // Unknown.
    val status = OrderStatus.values().find {
        it.name.lowercase() == this.status.lowercase()
    } ?: OrderStatus.Unknown

    // The shipping fee arrives as a line item; it is kept apart from the other items.
    val lineItems = this.lineItems
    // Exact, case-sensitive match on the description, taking only the first such item.
    val shippingLineItem = lineItems?.find {
        it.description == "Shipping Fee"
    }

    // List minus removes just the first element equal to the fee item, so [A, Fee, B] becomes [A,
    // B]; a null list stays null and later maps to an empty list.
    val modifiedLineItems = if (shippingLineItem != null && lineItems != null) {
        lineItems - shippingLineItem
    } else {
        lineItems
    }

    // Unlike the status lookup, this needs the exact enum name and throws IllegalArgumentException
    // on any other value.
    val fulfillmentType = FulfillmentType.valueOf(checkoutType)

    return PurchaseHistoryItem(
        id = id ?: "",
        orderId = orderId ?: "",
        countryCode = countryCode?.let {
            // Left null when the response has no country code.
            Country.findByCountryCode(it)
        },
        customer = customer?.let { customer ->
            OrderCustomer(
                userId = customer.userId,
                name = customer.name,
                email = customer.email,
            )
        },
        store = store.let { store ->
            OrderStore(
                storeId = store.storeId,
                storeName = store.storeName,
                storeAddress = store.storeAddress.let { address ->
                    OrderAddress(
                        addressLine1 = address.addressLine1 ?: "",
                        addressLine2 = address.addressLine2,
                        postCode = address.postalCode ?: "",
                        city = address.city ?: "",
                        countryCode = address.countryCode ?: "",
                        stateCode = address.stateCode,
                        country = address.country ?: "",
                    )
                },
            )
        },
        paymentDetails = paymentDetails.let { paymentDetails ->
            val currency = paymentDetails.currency ?: ""
            // Total, net and tax amounts all take the one order currency; taxStatus goes through
            // valueOf and throws on an unmatched value.
            OrderPaymentDetails(
                currency = currency,
                totalAmount = Price(paymentDetails.totalAmount, currency),
                totalNetAmount = Price(paymentDetails.totalNetAmount, currency),
                totalTaxAmount = Price(paymentDetails.totalTaxAmount, currency),
                taxStatus = CalculationState.valueOf(paymentDetails.taxStatus),
                carryoutBagCharge = if (fulfillmentType == FulfillmentType.ScanAndPay) {
                    // The bag charge is kept only for ScanAndPay orders and is null for the other
                    // checkout types even when the response carries one.
                    paymentDetails.carryoutBagCharge?.let { Price(it, currency) }
                } else {
                    null
                },
            )
        },
        shipment = shipment?.let {
            // Null when the response has no shipment.
            OrderShipment(
                carrierName = it.carrierName,
                trackingLink = it.trackingLink,
                pickupQrCode = it.pickUpQrCode,
                lastReturnDate = it.lastReturnDate,
            )
        },
        lineItems = modifiedLineItems?.map { lineItem ->
            lineItem.toOrderLineItem(paymentDetails.currency ?: "")
        } ?: emptyList(),
        receipts = receipts?.filterNotNull()?.map { receipt ->
            OrderReceipt(
                receiptId = receipt.receiptId ?: "",
                gs1ReceiptId = receipt.gs1ReceiptId,
                receiptType = TransactionType.valueOf(receipt.receiptType),
                receiptUrl = receipt.receiptUrl,
                createdDate = receipt.createdDate,
            )
        } ?: emptyList(),
        receiptQrCodeBase64 = receiptQrCode,
        createdDate = createdDate,
        deliveryFeeItem = shippingLineItem?.toOrderLineItem(paymentDetails.currency ?: ""),
        orderTypeData = when (fulfillmentType) {
            // ScanAndPay carries no status, so the order status is not used here.
            FulfillmentType.ScanAndPay -> {
                FulfillmentStatus.ScanAndPay
            }

            FulfillmentType.PickupInStore -> {
                // Pickup has no shipped state, so Shipped still reads as Created; Delivered means
                // PickedUp, and both Undeliverable and Canceled become Cancelled.
                FulfillmentStatus.PickupInStore(
                    when (status) {
                        OrderStatus.Created -> PickupStatus.Created
                        OrderStatus.Shipped -> PickupStatus.Created
                        OrderStatus.Delivered -> PickupStatus.PickedUp
                        OrderStatus.Undeliverable -> PickupStatus.Cancelled
                        OrderStatus.ReadyForPickup -> PickupStatus.ReadyForPickup
                        OrderStatus.Canceled -> PickupStatus.Cancelled
                        OrderStatus.Unknown -> PickupStatus.Unknown
                    },
                )
            }

            FulfillmentType.ShipFromStore -> {
                // ShipFromStore orders show as ExpressDelivery; ReadyForPickup reads as Created
                // and Undeliverable as Cancelled, since this status enum has neither.
                FulfillmentStatus.ExpressDelivery(
                    when (status) {
                        OrderStatus.Created -> OrderViewStatus.Created
                        OrderStatus.Shipped -> OrderViewStatus.Shipped
                        OrderStatus.Delivered -> OrderViewStatus.Delivered
                        OrderStatus.Undeliverable -> OrderViewStatus.Cancelled
                        OrderStatus.ReadyForPickup -> OrderViewStatus.Created
                        OrderStatus.Canceled -> OrderViewStatus.Cancelled
                        OrderStatus.Unknown -> OrderViewStatus.Unknown
                    },
                )
            }
        },
    )
}
