/*
 * Sets scrollToError to true and leaves every other view state field unchanged.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.checkout.state.ViewState

internal object SetLoadingStateUpdate : (ViewState) -> ViewState {
    override fun invoke(viewState: ViewState): ViewState = viewState.copy(scrollToError = true)
}
