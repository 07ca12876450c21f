package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPurchaseHistory(
    val totalAmount: Int,
    val result: List<SlapiPurchaseHistoryItem>?,
)

/** One legacy purchase; no caller reads its fields, so it stays untyped JSON. */
typealias SlapiPurchaseHistoryItem = Any
