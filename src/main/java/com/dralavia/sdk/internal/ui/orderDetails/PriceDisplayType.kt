package com.dralavia.sdk.internal.ui.orderDetails

import app.config.Country

/**
 * Chooses how much of an order's price breakdown a country code gets.
 */
internal enum class PriceDisplayType {
    FullDetails,
    OnlyTotal;

    companion object {
        // Unknown countries and the US show the full price breakdown
        fun fromCode(countryCode: String) = when (Country.findByCountryCode(countryCode)) {
            null -> FullDetails
            Country.Usa -> FullDetails
            else -> OnlyTotal
        }
    }
}
