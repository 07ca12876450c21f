/*
 * Holds one immutable snapshot of developer settings: boolean feature switches, a geofencing
 * interval, distance and validity numbers, a backend base URL and a list of StoreOverride entries.
 */
package app.developersettings

data class DeveloperSettings(
    val developerSettingsEnabled: Boolean,
    val wishlistEnabled: Boolean,
    val basketProgressBarEnabled: Boolean,
    val studentDiscountEnabled: Boolean,
    val locationVerification: Boolean,
    val stockInformation : Boolean,
    val geofencingEnabled: Boolean,
    val geofencingUpdateInterval: Long,
    val distanceToStore: Float,
    val periodOfValidity: Long,
    val storeOverrides: List<StoreOverride>,
    val alneTo: Boolean,
    val backendBaseUrl: String,
    val finalSale: Boolean,
    val ssoLogin: Boolean
)
