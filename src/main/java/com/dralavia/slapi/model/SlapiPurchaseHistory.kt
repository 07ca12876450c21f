package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPurchaseHistory(
    val totalAmount: Int,
    val result: List<SlapiPurchaseHistoryItem>?,
)

/** One legacy purchase as untyped JSON; PaymentRepository reads it into a LegacyPurchaseHistoryItem. */
typealias SlapiPurchaseHistoryItem = Any
