/*
 * Turns the continue tap into a Back navigation event, which the fragment handles by popping the
 * back stack.
 */
package com.dralavia.sdk.internal.ui.checkout.claimed

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dralavia.SlViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ClaimedViewModel(app: Application) : SlViewModel<ClaimedViewAction, ClaimedNavAction>(app) {
    init {
        viewActions
            .onEach {
                when (it) {
                    ClaimedViewAction.ContinueClicked -> {
                        navigateTo(ClaimedNavAction.Back)
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
