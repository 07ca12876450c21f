/*
 * Turns a flow of nullable locations into store-region states by wrapping each downstream
 * collector in a GeofenceTransitionCollector.
 */
package location

import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import location.StoreRegionState.StoreRegion

class GeofenceTransitionFlow(
    private val upstream: Flow<Location?>,
    private val geofenceManager: GeofenceManager,
) : Flow<StoreRegion> {
    override suspend fun collect(collector: FlowCollector<StoreRegion>) {
        // Each collect call starts its own collection of upstream.
        upstream.collect(GeofenceTransitionCollector(collector, geofenceManager))
    }
}
