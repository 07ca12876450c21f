/*
 * Holds a purchase-history receipt as a single required HTML string.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPurchaseHistoryReceipt(
    val html: String,
)
