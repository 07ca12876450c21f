/*
 * Returns the session repository provider's location provider, looked up again on every call.
 */
package location

import app.config.SlSessionState
import app.repository.LocationProvider

class GeofenceDependencyLookup : () -> LocationProvider {
    override fun invoke(): LocationProvider {
        return SlSessionState.requireRepositoryProvider().locationProvider
    }
}
