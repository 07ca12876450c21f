/*
 * Describes one item variant decoded from JSON by Moshi: identity, online and store prices with
 * discount details, images including Instagram posts, care instructions and tags. Most fields are
 * nullable, so partial payloads still decode.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * The generated adapter throws JsonDataException if id, brand, season, variantNo, currency or tags
 * is missing or null, while an absent isInSale becomes null. BigDecimal fields need a BigDecimal
 * adapter registered with Moshi, which has none built in.
 */
@JsonClass(generateAdapter = true)
data class SlapiItem(
    val id: String,
    val productNo: String?,
    val brand: String,
    val articleNo: String?,
    val season: String,
    val variantNo: String,
    val sapVariantNo: String?,
    val barCodes: List<String>?,
    val title: String?,
    val description: String?,
    val sizeName: String?,
    val division: String?,
    val categories: List<SlapiCategory>?,
    val department: String?,
    val composition: String?,
    val colorName: String?,
    val onlineUrl: String?,
    val currency: String,
    val whitePriceOnline: BigDecimal?,
    val whitePriceStores: BigDecimal?,
    val redPriceOnline: BigDecimal?,
    val redPriceStores: BigDecimal?,
    val discountPercentage: Double?,
    val discountInCurrency: BigDecimal?,
    val discountPercentageBeforeBasketDiscountApplied: Double?,
    val discountPercentageAddedBy3For2: Double?,
    val typeOfDiscount: String?,
    val instagramImages: List<SlapiInstagramItem>?,
    val instagramImage: SlapiInstagramItem?,
    val images: List<SlapiImage>?,
    val productCareInstructions: SlapiProductCareInstructions?,
    val channels: List<String>?,
    val promotionClientHeader: String?,
    val promotionClientText: String?,
    val integrationSource: String?,
    val tags: List<String>,
    val styleWith: List<String>?,
    val inventoryId: String?,
    val isInSale: Boolean? = null,
)
