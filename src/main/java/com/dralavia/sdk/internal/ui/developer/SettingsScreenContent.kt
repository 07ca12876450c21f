/*
 * Renders DeveloperSettingsContent with a fixed sample DeveloperSettings and a handler that drops
 * every action, so no action changes the state passed in.
 */
package com.dralavia.sdk.internal.ui.developer

import androidx.compose.runtime.Composable

import app.developersettings.DeveloperSettings

/**
 * Nothing here is remembered, so the sample settings and view state are rebuilt on each
 * recomposition.
 */
internal val SettingsScreenContent: @Composable () -> Unit = {
    val settings = DeveloperSettings(
        developerSettingsEnabled = true,
        wishlistEnabled = false,
        studentDiscountEnabled = true,
        basketProgressBarEnabled = true,
        locationVerification = false,
        geofencingEnabled = true,
        stockInformation = false,
        geofencingUpdateInterval = 10L,
        distanceToStore = 500f,
        periodOfValidity = 1800L,
        storeOverrides = emptyList(),
        alneTo = false,
        finalSale = false,
        backendBaseUrl = "",
        ssoLogin = false,
    )

    DeveloperSettingsContent(
        viewState = DeveloperSettingsViewModel.ViewState(settings = settings),
        postViewAction = NoOpActionHandler,
    )
}
