/*
 * Same as the left toggle: the given form's fields are used, with the flag true only when some
 * field is invalid. Null keeps the existing form.
 */
package com.dralavia.sdk.internal.ui.checkout

import app.cart.quantity.FormState
import app.checkout.state.ViewState

internal class ToggleRightFieldStateUpdate(private val form: FormState?) : (ViewState) -> ViewState {
    override fun invoke(viewState: ViewState): ViewState = viewState.copy(
        personalDetailsForm = form?.let { FormState(form.fieldMap, !form.isAllValid()) } ?: viewState.personalDetailsForm,
    )
}
