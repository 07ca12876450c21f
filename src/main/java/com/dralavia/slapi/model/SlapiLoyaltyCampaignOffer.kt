/*
 * Holds one loyalty campaign offer. Every field is required except itemPositionInBasket, and
 * amount and percent are BigDecimal values.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiLoyaltyCampaignOffer(
    val offerKey: String,
    val offerPropositionId: Long,
    val startDateTime: String,
    val endDateTime: String,
    val discountType: String,
    val amount: BigDecimal,
    val percent: BigDecimal,
    val itemPositionInBasket: Int?,
)
