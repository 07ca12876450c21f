/*
 * Waits for the tracker to report completion, then marks the state completed and clears the active
 * basket; a false result changes nothing.
 */
package basket.transfer.ui

import com.dralavia.sdk.internal.ui.basketTransfer.BasketTransferViewModel

internal suspend fun BasketTransferViewModel.transferCompletedPolling() {
    val completed = transferTracker.pollTransferCompleted()
    if (completed) {
        state.value = currentState.copy(transferCompleted = true)
        basketRepository.clearActiveBasket()
        transferJob = null
    }
}
