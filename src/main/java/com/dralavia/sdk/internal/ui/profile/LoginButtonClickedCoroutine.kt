/*
 * Launches sign-in in the view model scope. A successful sign-in triggers an SSO login whose
 * failure logs out, an error shows a dialog, and any other outcome does nothing.
 */
package com.dralavia.sdk.internal.ui.profile

import android.app.Activity
import androidx.lifecycle.viewModelScope
import auth.AuthResult
import kotlinx.coroutines.launch
import app.repository.Result

internal fun UserProfileViewModel.onLoginButtonClicked(activity: Activity) {
    viewModelScope.launch {
        val result = msalRepository.login(activity)
        if (result is AuthResult.Success) {
            // Shadows the sign-in result, so only the SSO outcome is checked below.
            val result = profileRepository.ssoLogin()
            if (result is Result.Failure) {
                performLogout()
            }
        } else if (result is AuthResult.Error) {
            navigateTo(UserProfileViewModel.GenericErrorDialog)
        }
    }
}
