/*
 * Holds a loyalty coupon's key, proposition id, type, start and end date-times as text, and a
 * BigDecimal amount.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiLoyaltyCouponOffer(
    val offerKey: String,
    val offerPropositionId: Long,
    val offerType: String,
    val startDateTime: String,
    val endDateTime: String,
    val amount: BigDecimal,
)
