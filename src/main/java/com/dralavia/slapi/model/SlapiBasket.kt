package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

import java.math.BigDecimal

/**
 * Basket snapshot for Moshi's generated adapter: ids, level and progress figures, BigDecimal price
 * totals and discounts, currency, shopping mode, and lists of items and X-for-Y data. Non-null
 * properties must be present in the JSON, while nullable ones may be missing.
 */
@JsonClass(generateAdapter = true)
data class SlapiBasket(
    val id: String,
    val userId: String,
    val brand: String?,
    val basketLevel: Int,
    val maxBasketLevel: Int,
    val basketLevelProgress: Double?,
    val basketLevelDiscount: BigDecimal,
    val whitePriceStoreSummary: BigDecimal,
    val redPriceStoreSummary: BigDecimal?,
    val checkoutDiscount: BigDecimal?,
    val checkoutDiscountPercent: Float?,
    val studentDiscount: Double?,
    val currency: String,
    val xForYInformations: List<SlapiXForYInformation>?,
    val storeId: String,
    val itemsInBasket: List<SlapiBasketItem>?,
    val shoppingMode: String,
    val basketDiscount: SlapiBasketDiscount?,
    val loyaltyOffers: SlapiBasketLoyaltyOffers?,
)
