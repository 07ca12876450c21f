/*
 * Reducer that only sets scrollToError to true and leaves every other part of the view state
 * unchanged.
 */
package app.checkout

import app.checkout.state.ViewState

internal object MarkBasketClaimedState : (ViewState) -> ViewState {

    override fun invoke(state: ViewState) =
        state.copy(scrollToError = true)
}
