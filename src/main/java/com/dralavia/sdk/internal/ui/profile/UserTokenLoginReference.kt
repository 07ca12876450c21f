/*
 * Logs in with the pasted token inside the view model scope, setting loading first while the use
 * case logs in and transfers data.
 */
package com.dralavia.sdk.internal.ui.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.Result
import app.analytics.AnalyticsReporter
import app.navigation.ShopAction

internal fun UserProfileViewModel.onUserTokenLogin() {
    viewModelScope.launch {
        userTokenLoginState = userTokenLoginState.copy(isLoading = true)

        when (val result = combinedUseCase.loginUserFromLaunchArgTokenAndTransferData(
            userTokenLoginStateHolder.value.userToken
        )) {
            is Result.Success -> {
                AnalyticsReporter.logEvent(ShopAction.SetUserId(result.value.id))
                // Resets the state the same way dismissing does, then navigates to Start.
                userTokenLoginState = userTokenLoginState.copy(false, false, "", null)
                navigateTo(UserProfileViewModel.Start)
            }

            is Result.Failure -> {
                // Clears loading and keeps the entered token, storing the exception's localized
                // message as the error.
                userTokenLoginState =
                    userTokenLoginState.copy(isLoading = false, error = result.error.exception.localizedMessage)
            }
        }
    }
}
