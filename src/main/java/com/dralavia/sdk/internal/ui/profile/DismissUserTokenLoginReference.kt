/*
 * Resets token login state through a positional copy: false, false, empty string, null.
 */
package com.dralavia.sdk.internal.ui.profile

internal fun UserProfileViewModel.onDismissUserTokenLogin() {
    userTokenLoginState = userTokenLoginState.copy(false, false, "", null)
}
