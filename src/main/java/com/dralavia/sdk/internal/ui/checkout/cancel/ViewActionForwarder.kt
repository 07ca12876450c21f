/*
 * Adapts the view model into the route's action callback, posting each view action unchanged.
 */
package com.dralavia.sdk.internal.ui.checkout.cancel

internal class ViewActionForwarder(
    private val model: CancelCheckoutViewModel,
) : (CancelCheckoutViewAction) -> Unit {
    override fun invoke(viewAction: CancelCheckoutViewAction) {
        model.postViewAction(viewAction)
    }
}
