/*
 * Binds the paste field to the view model's token login state: edits copy the new token into that
 * state, paste starts the login, and retry resets the state.
 */
package com.dralavia.sdk.internal.ui.profile

import androidx.compose.runtime.Composable
import profile.PasteField

@Composable
internal fun UserProfileFragment.UserProfileContent() {
    PasteField(
        viewState = viewModel.userTokenLoginStateHolder,
        onValueChange = { token ->
            with(viewModel) { userTokenLoginState = userTokenLoginState.copy(userToken = token) }
        },
        onPaste = viewModel::onUserTokenLogin,
        onRetry = viewModel::onDismissUserTokenLogin
    )
}
