package location

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import location.StoreRegionState.StoreRegion

/**
 * Maps each incoming location to the [StoreRegion] of the closest store within distance, if any,
 * and emits it downstream.
 *
 * @property upstreamCollector The collector that receives the resulting [StoreRegion]
 */
class GeofenceTransitionCollector(
    private val upstreamCollector: FlowCollector<StoreRegion>,
    private val geofenceManager: GeofenceManager,
) : FlowCollector<Location?> {
    override suspend fun emit(value: Location?) {
        // A null location skips the store lookup and ends up as OutsideStoreRegion.
        val closestStoreWithinRegion = value?.let {
            geofenceManager.findClosestStoreUseCase.value.findClosestStoreWithinDistance(location = it)
        }
        val regionState = if (closestStoreWithinRegion == null) {
            StoreRegion.OutsideStoreRegion
        } else {
            StoreRegion.InsideStoreRegion(closestStoreWithinRegion)
        }

        // One state is emitted for every incoming location, even when it repeats the previous one;
        // repeats are not filtered here.
        upstreamCollector.emit(regionState)
    }
}
