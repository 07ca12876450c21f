/*
 * Holds one receipt reference; receiptType and createdDate are non-null, and the other three may
 * be null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOrderReceipt(
    val receiptId: String?,
    val gs1ReceiptId: String?,
    val receiptType: String,
    val receiptUrl: String?,
    val createdDate: String,
)
