package app.repository

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

// Stores the banner as closed by the user in the closed banners data store
class RegisterBannerClosedJob(
    private val repository: ExploreRepository,
    private val bannerId: String,
) {

    /**
     * Keyed by banner id, so closing the same banner again just rewrites true.
     */
    suspend fun run() {
        repository.closedExploreBannersDataStore.edit {
            it[booleanPreferencesKey(bannerId)] = true
        }
    }
}
