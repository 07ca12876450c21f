/*
 * Wraps a non-nullable list of SlapiOmsPurchaseHistoryItem entries under the orders key.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiOmsPurchaseHistory(
    val orders: List<SlapiOmsPurchaseHistoryItem>,
)
