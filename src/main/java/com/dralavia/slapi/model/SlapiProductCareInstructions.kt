/*
 * Groups a product's washing, dry cleaning, ironing, bleach and drying instructions, each optional
 * text.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiProductCareInstructions(
    val washing: String?,
    val dryCleaning: String?,
    val ironing: String?,
    val bleach: String?,
    val drying: String?,
)
