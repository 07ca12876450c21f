/*
 * Pushes stored developer settings into the shared session helper, overriding selected feature
 * flags and the store-validation configuration, but only when the repository reports developer
 * settings as enabled.
 */
package app.repository

import app.config.AppState
import app.config.SlSessionState
import kotlinx.coroutines.flow.firstOrNull
import location.StoreValidationConfiguration

// Applies the stored developer settings to the session state when they are enabled.
internal class LoadDeveloperSettingsAction(private val repository: DeveloperSettingsRepository) {

    /**
     * Yields null when settings are disabled or the flow emits nothing; the enabled check and this
     * read each take the flow's first value separately.
     */
    suspend operator fun invoke(): AppState? =
        if (!repository.developerSettingsEnabled()) null
        else repository.developerSettings.firstOrNull()?.let { developerSettings ->
            SlSessionState.sessionHelper.let {
                // copy keeps every unlisted flag.
                it.featureFlags = it.featureFlags.copy(
                    wishlist = developerSettings.wishlistEnabled,
                    basketProgressBar = developerSettings.basketProgressBarEnabled,
                    studentDiscount = developerSettings.studentDiscountEnabled,
                    locationVerification = developerSettings.locationVerification,
                    geofencing = developerSettings.geofencingEnabled,
                    stockInformation = developerSettings.stockInformation,
                    finalSale = developerSettings.finalSale,
                    ssoLogin = developerSettings.ssoLogin,
                    alneTo = developerSettings.alneTo
                )

                // Built fresh from three developer-setting values, so nothing from the previous
                // configuration is kept.
                it.storeValidationConfiguration = developerSettings.run {
                    StoreValidationConfiguration(distanceToStore, periodOfValidity, geofencingUpdateInterval)
                }

                // The mutated session helper itself is returned as the AppState.
                it
            }
        }
}
