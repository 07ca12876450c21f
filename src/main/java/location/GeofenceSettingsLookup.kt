package location

import app.config.SlSessionState
import app.repository.LocationRepository

class GeofenceSettingsLookup : () -> LocationRepository {
    /**
     * Provides a dependency on an instance of [LocationRepository]
     */
    override fun invoke(): LocationRepository {
        // Looked up on every call rather than cached, so it comes from whatever container
        // SessionState holds then.
        return SlSessionState.requireRepositoryProvider().locationRepository
    }
}
