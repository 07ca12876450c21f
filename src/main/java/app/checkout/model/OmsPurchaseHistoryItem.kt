/*
 * Describes one purchase record with its order, store, payment, shipment, line items and receipts,
 * and reports returns through ReturnsAware.
 */
package app.checkout.model

import app.config.Country

data class PurchaseHistoryItem(
    val id: String?,
    val orderId: String?,
    val countryCode: Country?,
    val customer: OrderCustomer?,
    val store: OrderStore?,
    val paymentDetails: OrderPaymentDetails,
    val orderTypeData: FulfillmentStatus,
    val shipment: OrderShipment?,
    val lineItems: List<OrderLineItem>,
    val receipts: List<OrderReceipt>,
    val receiptQrCodeBase64: String?,
    val createdDate: String,
    val deliveryFeeItem: OrderLineItem?,
) : ReturnsAware {
    override fun hasReturns(): Boolean {
        // True if any line item is refunded or a non-null delivery fee item is; no line items and
        // no fee item gives false.
        return lineItems.firstOrNull { it.isRefunded } != null || deliveryFeeItem?.isRefunded == true
    }
}
