/*
 * Discards every action it receives; the sample settings screen passes it as postViewAction.
 */
package com.dralavia.sdk.internal.ui.developer

internal object NoOpActionHandler : (DeveloperSettingsViewModel.ViewAction) -> Unit {
    override fun invoke(action: DeveloperSettingsViewModel.ViewAction) {
    }
}
