/*
 * Updates the post code view state from a delivery availability check, with loading set while the
 * call runs.
 */
package mivetro

import app.alneto.DeliveryOption
import app.repository.Result
import app.repository.formatAddress
import kotlinx.coroutines.flow.update

/** Checks delivery to [postCode]; a deliverable code becomes a Delivery option from the store, a failure closes. */
internal suspend fun SearchAction(viewModel: MiveTroViewModel, postCode: String) {
    viewModel.currentState.update { it.copy(isLoading = true) }
    // Only a deliverable code with a store replaces the delivery option; otherwise the previous
    // option stays, while postalCode and applyEnabled still take the new result.
    when (val result = viewModel.storeRepository.postCodeAvailability(postCode)) {
        is Result.Success -> viewModel.currentState.update { s ->
            val code = result.value
            s.copy(
                isLoading = false,
                postalCode = code,
                applyEnabled = code.deliveryAvailable,
                deliveryOption = s.store?.takeIf { code.deliveryAvailable }
                    ?.let { DeliveryOption.Delivery(it.id, code, it.formatAddress(), it.region) } ?: s.deliveryOption,
            )
        }
        is Result.Failure -> {
            viewModel.currentState.update { it.copy(isLoading = false) }
            // Loading is cleared before closing, so the state is not left loading.
            viewModel.navigateTo(CloseEffect)
        }
    }
}
