/*
 * Turns a DeveloperSettingsStoreSelectorViewModel into a function value that passes each
 * ViewAction to its postViewAction.
 */
package com.dralavia.sdk.internal.ui.developer

class PostViewActionForwarder(private val receiver: DeveloperSettingsStoreSelectorViewModel) : (
    DeveloperSettingsStoreSelectorViewModel.ViewAction
) -> Unit {
	override fun invoke(p0: DeveloperSettingsStoreSelectorViewModel.ViewAction) {
		receiver.postViewAction(p0)
	}
}
