/*
 * Holds one order record from a purchase history, read and written by
 * SlapiOmsPurchaseHistoryItemJsonAdapter. JSON without status, checkoutType, store, paymentDetails
 * or createdDate fails to parse, while every other field may be absent or null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOmsPurchaseHistoryItem(
    val id: String?,
    val brand: String?,
    val orderId: String?,
    val countryCode: String?,
    val partitionKey: String?,
    val transactionId: String?,
    val basketId: String?,
    val status: String,
    val checkoutType: String,
    val externalOrderId: String?,
    val customer: SlapiOrderCustomer?,
    val store: SlapiOrderStore,
    val paymentDetails: SlapiOrderPaymentDetails,
    val shipment: SlapiOrderShipment?,
    val lineItems: List<SlapiOrderLineItem>?,
    val receipts: List<SlapiOrderReceipt?>?,
    val receiptQrCode: String?,
    val createdDate: String,
)
