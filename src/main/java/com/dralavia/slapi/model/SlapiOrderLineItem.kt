/*
 * Holds one line of an order: quantities, product descriptors, refund flags, prices and tax
 * amounts as BigDecimal, plus images and tags.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * The Int, Boolean and BigDecimal fields, along with status and tags, are non-null, so JSON
 * reading requires them, while redPrice and images may be absent.
 */
@JsonClass(generateAdapter = true)
data class SlapiOrderLineItem(
    val index: Int,
    val quantity: Int,
    val deliveredQuantity: Int,
    val sapVariantNumber: String?,
    val variantNo: String?,
    val season: String?,
    val title: String?,
    val category: String?,
    val description: String?,
    val sizeName: String?,
    val colorName: String?,
    val isRefunded: Boolean,
    val isRefundable: Boolean,
    val currency: String?,
    val whitePrice: BigDecimal,
    val redPrice: BigDecimal?,
    val vatExcluded: Boolean,
    val appliedDiscount: BigDecimal,
    val taxPercentage: BigDecimal,
    val totalAmount: BigDecimal,
    val calculatedTax: BigDecimal,
    val returnedDate: String?,
    val images: List<SlapiLineItemImage>?,
    val status: String,
    val tags: List<String>,
)
