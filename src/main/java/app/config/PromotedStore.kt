/*
 * Immutable store value with defaults, so any field may be omitted.
 */
package app.config

data class PromotedStore(
    val storeName: String = "Example Street 1, Sampletown",
    val storeId: String = "",
    val countryCode: String = "",
)
