/*
 * Bundles the API service with a preferences store recording closed explore banners, on a
 * ScopedRepository base.
 */
package app.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.dralavia.api.DralaViaApiService

class ExploreRepository(
    val api: DralaViaApiService,
    val closedExploreBannersDataStore: DataStore<Preferences>,
) : ScopedRepository()
