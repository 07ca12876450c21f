/*
 * Holds the app's on/off switches as one immutable value, with a default for every flag so
 * FeatureFlags() builds a complete set. Code reads single properties, and a variant is built with
 * the data-class copy(), which keeps every flag it is not given.
 */
package app.config

/**
 * Each flag is a val, so changing one means a new instance: for example,
 * FeatureFlags().copy(geofencing = true) sets that flag and leaves the other defaults unchanged.
 */
public data class FeatureFlags(
    val wishlist: Boolean = true,
    val profile: Boolean = true,
    val basketProgressBar: Boolean = true,
    val studentDiscount: Boolean = true,
    val locationVerification: Boolean = false,
    val geofencing: Boolean = false,
    val stockInformation: Boolean = false,
    val productColorSwatch: Boolean = false,
    val storePicker: Boolean = true,
    val canNavigateToScannerFromDiscovery: Boolean = true,
    val canNavigateToScannerFromExplore: Boolean = true,
    val canNavigateToScannerFromWishlist: Boolean = true,
    val onboardingIntro: Boolean = true,
    val onboardingLogin: Boolean = true,
    val promotedItemsIncludesDeals: Boolean = true,
    val alneTo: Boolean = false,
    val loginAtCheckout: Boolean = true,
    val loginWithUserToken: Boolean = false,
    val checkoutOrderDetails: Boolean = false,
    val useBackspaceEndpoints : Boolean = false,
    val velnoRoMobilePos: Boolean = false,
    val finalSale: Boolean = false,
    val useLegacyPurchaseHistoryApi: Boolean = true,
    val exploreServiceSelector: Boolean = false,
    val ssoLogin: Boolean = false,
    val showPersonalInfoOnProfile: Boolean = true,
    val showPurchaseHistoryOnProfile: Boolean = true,
    val pauseEnabled: Boolean = true,
    val onboardingRecommendations: Boolean = false,

    )
