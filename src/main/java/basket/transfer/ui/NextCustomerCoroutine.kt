/*
 * Deletes the active basket so the screen can move on to the next customer, pausing completion
 * polling during the call and restarting it if the delete fails.
 */
package basket.transfer.ui

import androidx.lifecycle.viewModelScope
import app.repository.ApiError
import app.repository.Result
import com.dralavia.common.SlapiException
import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferViewModel
import kotlinx.coroutines.launch
import ui.button.LoadingState

internal suspend fun BasketTransferViewModel.nextCustomerCoroutine() {
    val activeBasketId = basketId ?: run {
        navigateTo(ErrorDialog)
        return
    }

    // Polling stops first so it cannot mark the transfer completed or clear the active basket
    // while the delete runs.
    transferJob?.cancel()
    transferJob = null

    state.value = currentState.copy(
        nextCustomerButtonState = LoadingState.Loading,
        backButtonState = LoadingState.Disabled,
    )

    val deleteResult = basketRepository.deleteBasket(activeBasketId)
    // A basket the backend reports as not found counts as removed.
    val success = deleteResult is Result.Success || 
        (deleteResult is Result.Failure && deleteResult.error.exception is SlapiException && deleteResult.error is ApiError.ApiFailure.NotFound)

    if (success) {
        navigateTo(BackAction)
    } else {
        state.value = currentState.copy(
            nextCustomerButtonState = LoadingState.Enabled,
            backButtonState = LoadingState.Enabled,
        )
        navigateTo(ErrorDialog)
        // Polling restarts because the basket still exists; the new job is stored so a later tap
        // can cancel it.
        transferJob = viewModelScope.launch {
            transferCompletedPolling()
        }
    }
}
