package location

import kotlinx.coroutines.flow.Flow

/** Reports entering and leaving store regions. */
interface GeofenceManager {
    fun events(): Flow<StoreRegionState.StoreRegionEvent>
    val findClosestStoreUseCase: Lazy<app.store.FindClosestStoreWithinDistanceUseCase>
}
