/*
 * Pairs a payment provider name with optional enable and disable values, kept as unparsed strings.
 */
package com.dralavia.slapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlapiPaymentProviderSetting(
    val name: String,
    val enabledFrom: String?,
    val disabledAt: String?,
)
