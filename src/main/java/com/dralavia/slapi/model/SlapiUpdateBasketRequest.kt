/*
 * Update request body whose five string properties are all required and non-null.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiUpdateBasketRequest(
    val clientId: String,
    val brand: String,
    val userToken: String,
    val basketId: String,
    val shoppingMode: String,
)
