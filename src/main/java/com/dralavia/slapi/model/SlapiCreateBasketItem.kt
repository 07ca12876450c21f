/*
 * Holds the fields for creating a basket item, with a generated Moshi adapter; UserToken is the
 * only parameter with a default, so the adapter tracks whether it appeared.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SlapiCreateBasketItem(
        val ClientId: String,
        val Brand: String,
        val StoreId: String,
        val UserToken: String? = null,
        val VariantNo: String,
        val Season: String,
        val CountryCode: String,
        val Gtin: String?,
        val TagType: String?,
        val TagInformation: String?,
        val shoppingMode: String,
        val priceAdjustment: BigDecimal?
)
