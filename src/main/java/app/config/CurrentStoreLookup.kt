/*
 * Suspends until the store repository emits, then returns that first selected-store value.
 */
package app.config

import kotlinx.coroutines.flow.first

object CurrentStoreLookup {
    suspend operator fun invoke() = SlSessionState.requireRepositoryProvider().storeRepository.selectedStore.first()
}
