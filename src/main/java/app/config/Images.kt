/*
 * Collects optional Int values that are null unless passed, plus itemDiscounts, a String-keyed map
 * of Int values that is empty by default.
 */
package app.config

public data class Images(
    val logotype: Int? = null,
    val itemDiscounts: Map<String, Int> = emptyMap(),
    val scannerParticles: Int? = null,
    val paymentSuccess: Int? = null,
    val paymentFailed: Int? = null,
    val onboardingIntroBackgroundImage: Int? = null,
    val onboardingStoreBackgroundImage: Int? = null,
    val resellIcon: Int? = null,
    val loyaltyCardContentBlockBackground: Int? = null,
)
