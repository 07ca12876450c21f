/*
 * Builds the AppConfig to persist from an edited DeveloperSettings value by filling a fresh
 * builder with each flag, the numeric and URL fields and the store overrides. The result comes
 * only from settings, because current is never read, so any AppConfig field not assigned here
 * takes its proto default.
 */
package app.store.settings

import app.developersettings.DeveloperSettings
import app.storeconfig.AppConfig

// ---- Developer Settings -----------------------------------------------------------------
suspend fun DeveloperSettingsSaveBlock(
    settings: DeveloperSettings,
    current: AppConfig
): AppConfig {
    return AppConfig.newBuilder().run {
        developerSettingsEnabled = settings.developerSettingsEnabled
        wishlistEnabled = settings.wishlistEnabled
        basketProgressBarEnabled = settings.basketProgressBarEnabled
        studentDiscountEnabled = settings.studentDiscountEnabled
        stockInformation = settings.stockInformation
        locationVerification = settings.locationVerification
        distanceToStore = settings.distanceToStore
        periodOfValidity = settings.periodOfValidity
        geofencingEnabled = settings.geofencingEnabled
        geofencingUpdateInterval = settings.geofencingUpdateInterval
        alneTo = settings.alneTo
        backendBaseUrl = settings.backendBaseUrl
        finalSale = settings.finalSale
        storeOverridesList
        // Each override goes through its own builder, which maps name back to storeName, and is
        // appended in list order. Because the outer builder is new, the list starts empty rather
        // than extending earlier entries.
        addAllStoreOverrides(
            settings.storeOverrides.map {
                AppConfig.StoreOverride.newBuilder().run {
                    storeId = it.storeId
                    storeName = it.name
                    latitude = it.latitude
                    longitude = it.longitude
                    bopis = it.bopis
                    boss = it.boss
                    build()
                }
            }
        )
        ssoLogin = settings.ssoLogin
        build()
    }
}
