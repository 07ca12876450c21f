/*
 * Swaps in the given form's fields, with the flag set to the inverse of isAllValid. A null form
 * keeps the current personal details form.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.cart.quantity.FormState
import app.checkout.state.ViewState

internal class ToggleLeftFieldStateUpdate(private val form: FormState?) : (ViewState) -> ViewState {
    override fun invoke(viewState: ViewState): ViewState = viewState.copy(
        personalDetailsForm = form?.let { FormState(it.fieldMap, !form.isAllValid()) } ?: viewState.personalDetailsForm,
    )
}
