/*
 * Rebuilds the personal details form from its own field map with the second FormState argument set
 * to true.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.cart.quantity.FormState
import app.checkout.state.ViewState

internal object EnableLeftFieldStateUpdate : (ViewState) -> ViewState {
    override fun invoke(viewState: ViewState): ViewState {
        // Throws when personalDetailsForm is null, because of the !! assertion.
        return viewState.copy(
            personalDetailsForm = FormState(viewState.personalDetailsForm!!.fieldMap, true),
        )
    }
}
