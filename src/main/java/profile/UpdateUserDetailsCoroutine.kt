/*
 * Updates the user's name through the view model, then reconciles the VelnoRo mode with the
 * requested signed-in flag. A failed name update or basket deletion logs the error and emits
 * SignedOutEvent; otherwise the loading flag is cleared. When the flag already matches the mode,
 * the flow stops after the update; when it differs, the new mode is stored and any active basket
 * is deleted.
 */
package profile

import app.config.SlSessionState
import logging.Logger
import app.repository.Result

internal class UpdateUserDetailsCoroutine(
    private val viewModel: ProfileDetailsViewModel,
    private val name: String,
    private val signedIn: Boolean,
) {
    suspend operator fun invoke() {
        when (val result = viewModel.userDetailsState.updateUser(name = name)) {
            is Result.Failure -> {
                Logger.error("Failed to update user details: ${result.error.exception.message}")
                viewModel.navigateTo(SignedOutEvent)
            }
            is Result.Success -> {
                // The basket refetch and loading reset run here only while the mode is unchanged;
                // in the other case loading is cleared after basket deletion below.
                if (signedIn == SlSessionState.isVelnoRoEnabled()) {
                    viewModel.sessionSource.value.fetchActiveBasket()
                    viewModel.setState(viewModel.state.copy(isLoading = false))
                }
            }
            // A null result changes nothing, and control still reaches the mode check.
            null -> Unit
        }
        // Nothing more to do while the personal shopper mode is unchanged
        if (signedIn == SlSessionState.isVelnoRoEnabled()) {
            return
        }
        viewModel.userDetailsState.setVelnoRoModeEnabled(signedIn)
        val basketId =
            viewModel.sessionSource.value.activeBasketFlow.value?.id
        // With no active basket, result is null, so the else branch only clears the loading flag.
        val result =
            basketId?.let { viewModel.sessionSource.value.deleteBasket(it) }
        if (result is Result.Failure) {
            Logger.error("Failed to update user details: ${result.error.exception.message}")
            viewModel.navigateTo(SignedOutEvent)
        } else {
            viewModel.setState(viewModel.state.copy(isLoading = false))
        }
    }
}
