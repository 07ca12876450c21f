package location

import kotlinx.coroutines.flow.FlowCollector
import location.StoreRegionState.StoreRegion
import timber.log.Timber

/**
 * Logs an exception raised while collecting geofence transitions
 */
object GeofenceTransitionErrorHandler {
    suspend operator fun FlowCollector<StoreRegion>.invoke(e: Throwable) {
        // Nothing is emitted here, so downstream receives no further region state after the error.
        Timber.e(e)
    }
}
