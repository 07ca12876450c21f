/*
 * Fetches the loyalty card through wrapApiCall and publishes the result into the view model's
 * brariLix state: a card state built from the returned URL and stamp counts on success, or the
 * loading state on failure.
 */
package app.explore.ui

import app.repository.Result
import app.repository.wrapApiCall
import com.dralavia.sdk.ui.brariLix.BrariLixState
import com.dralavia.sdk.ui.explore.ExploreViewModel

internal suspend fun getBrariLix(viewModel: ExploreViewModel) {
    viewModel.loyaltyCardRepository.run {
        val result = wrapApiCall { this@run.getBrariLix() }
        viewModel.brariLixState.run {
            when (result) {
                is Result.Success -> {
                    // Re-read the state and retry until no concurrent change replaced it in between.
                    do {
                        val prevState = this.value
                        val updatedState = BrariLixState.CardState(
                            result.value.url,
                            result.value.numberOfStamps,
                            result.value.numberOfStampsRequired
                        )
                    } while (!this.compareAndSet(prevState, updatedState))
                }
                is Result.Failure -> {
                    // A failed call falls back to LoadingState rather than to an error state, so
                    // the screen shows loading after any failure.
                    do {
                        val prevState = this.value
                        val updatedState = BrariLixState.LoadingState
                    } while (!this.compareAndSet(prevState, updatedState))
                }
            }
        }
    }
}
