/*
 * Suspending action that reloads discover content from a snapshot of the view model's current
 * state.
 */
package app.discover

import app.alneto.storeReach
import com.dralavia.sdk.ui.discover.DiscoverViewModel

class RetryLoadCoroutine(
    private val viewModel: DiscoverViewModel,
) {
    suspend operator fun invoke() {
        val snapshot = viewModel.uiState.value
        val stub = snapshot.store
        val store = stub?.location
        // Reach is derived from the current filter and the store's location, and the location is
        // null when no store is set.
        val reach = storeReach(snapshot.filter, store)
        val collection = viewModel.collectionState.value
        viewModel.load(reach, collection)
    }
}
