/*
 * Returns the session repository provider's store repository, re-fetched on each call.
 */
package location

import app.config.SlSessionState
import app.repository.StoreRepository

class GeofenceRefreshLookup : () -> StoreRepository {
    override fun invoke(): StoreRepository {
        return SlSessionState.requireRepositoryProvider().storeRepository
    }
}
