/*
 * Records a banner as closed on the IO dispatcher, then reloads the closed banner IDs and writes
 * them into the view model's UI state with compare-and-set.
 */
package app.explore.ui

import com.dralavia.sdk.ui.explore.ExploreViewModel
import app.repository.ClosedBannerIdsContinuation
import app.repository.RegisterBannerClosedJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun closeBanner(viewModel: ExploreViewModel, bannerId: String) {
    viewModel.productRepository.run {
        withContext(Dispatchers.IO) {
            RegisterBannerClosedJob(this@run, bannerId).run()
        }.also {
            // Re-read the state and retry until no concurrent change replaced it in between.
            do {
                val prevState = viewModel.uiState.value
                // The ID list is fetched again on every retry, so each failed swap costs another
                // repository read.
                val closedBanners = withContext(Dispatchers.IO) { ClosedBannerIdsContinuation(this@run).invoke() }
            } while (!viewModel.uiState.compareAndSet(prevState, prevState.copy(closedBannerIds = closedBanners)))
        }
    }
}
