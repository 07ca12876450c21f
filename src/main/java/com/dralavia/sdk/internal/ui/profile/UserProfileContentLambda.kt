package com.dralavia.sdk.internal.ui.profile

import androidx.compose.runtime.Composable
import profile.PasteField

@Composable
private fun UserProfileFragment.UserProfileContent() {
    // Each token edit is copied into the view model state before the add action starts the login.
    PasteField(
        isVisible = viewModel.userTokenLoginStateHolder,
        onTokenUpdate = { token ->
            with(viewModel) { userTokenLoginState = userTokenLoginState.copy(userToken = token) }
        },
        onAddToken = viewModel::onUserTokenLogin,
        onDismiss = viewModel::onDismissUserTokenLogin
    )
}
