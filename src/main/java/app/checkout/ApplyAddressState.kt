/*
 * Reducer that applies a delivery options result to the view state by storing the delivery session
 * id and replacing the widget.
 */
package app.checkout

import app.checkout.model.DeliveryOptions
import app.checkout.state.ViewState
import app.checkout.state.Widget
import app.repository.Result

internal class ApplyAddressState(
    private val addressResult: Result<DeliveryOptions>
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState {
        // Requires a Result.Success, because any other result fails this cast.
        val options = (addressResult as Result.Success<DeliveryOptions>).value
        val provider = options.widget

        // No widget in the options clears the widget.
        val widget = provider
            ?.let { Widget(url = it, false) }

        // When the delivery state is null it stays null, so the session id is not stored, while
        // the widget is still replaced.
        val deliveryState = state.deliveryState
            ?.copy(deliverySessionId = options.delivery.sessionId)

        return state.copy(
            deliveryState = deliveryState,
            widget = widget
        )
    }
}
