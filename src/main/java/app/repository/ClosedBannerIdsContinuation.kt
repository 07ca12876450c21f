/*
 * Returns the names of every key in the closed explore banners data store, taken from its first
 * emitted snapshot.
 */
package app.repository

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ClosedBannerIdsContinuation(
    private val repository: ExploreRepository
) {
    suspend fun invoke(): Set<String> {
        return repository.closedExploreBannersDataStore.data.map { preferences ->
            preferences.asMap().keys.map { it.name }.toSet()
        }.first()
    }
}
