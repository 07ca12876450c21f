/*
 * Requests the user's data in the view model scope. Success navigates to Confirm and failure to
 * Retry, while any other result navigates nowhere.
 */
package com.dralavia.sdk.internal.ui.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repository.Result

internal fun ProfileManageAccountViewModel.onRequestMyDataClicked() {
    viewModelScope.launch {
        when (accountRepository.requestUserData()) {
            is Result.Success -> navigateTo(ProfileManageAccountViewModel.Confirm)
            is Result.Failure -> navigateTo(ProfileManageAccountViewModel.Retry)
            else -> Unit
        }
    }
}
