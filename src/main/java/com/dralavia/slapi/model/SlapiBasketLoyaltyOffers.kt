/*
 * Holds a basket's loyalty account identifiers and email, plus required lists of coupon and
 * campaign offers.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiBasketLoyaltyOffers(
    val loyaltyId: String,
    val businessPartnerId: String,
    val email: String,
    val couponOffers: List<SlapiLoyaltyCouponOffer>,
    val campaignOffers: List<SlapiLoyaltyCampaignOffer>,
)
