/*
 * Maps the persisted AppConfig proto into the DeveloperSettings model, copying each listed field
 * across unchanged and turning every stored override entry into a StoreOverride. It is the
 * read-side counterpart of DeveloperSettingsSaveBlock, which writes the same fields back.
 */
package app.store.settings

import app.developersettings.DeveloperSettings
import app.developersettings.StoreOverride
import app.storeconfig.AppConfig

fun AppConfig.toDeveloperSettings(): DeveloperSettings {
    return DeveloperSettings(
        developerSettingsEnabled = this.developerSettingsEnabled,
        wishlistEnabled = wishlistEnabled,
        basketProgressBarEnabled = this.basketProgressBarEnabled,
        studentDiscountEnabled = this.studentDiscountEnabled,
        locationVerification = this.locationVerification,
        geofencingEnabled = this.geofencingEnabled,
        distanceToStore = this.distanceToStore,
        periodOfValidity = this.periodOfValidity,
        geofencingUpdateInterval = this.geofencingUpdateInterval,
        storeOverrides = this.storeOverridesList.map {
            // The order of the overrides list is kept, and storeName becomes name, so a stored
            // entry with storeName "X" surfaces as a StoreOverride whose name is "X".
            StoreOverride(
                storeId = it.storeId,
                name = it.storeName,
                latitude = it.latitude,
                longitude = it.longitude,
                bopis = it.bopis,
                boss = it.boss
            )
        },
        stockInformation = this.stockInformation,
        alneTo = this.alneTo,
        backendBaseUrl = this.backendBaseUrl,
        finalSale = this.finalSale,
        ssoLogin = this.ssoLogin
    )
}
