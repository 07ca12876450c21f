/*
 * Immutable link set: per-country links keyed by Country, plus an optional ecomUrl.
 */
package app.config

data class SlLinks(
    val countryLinks: Map<Country, CountryLink> = emptyMap(),
    val ecomUrl: String? = null,
)
