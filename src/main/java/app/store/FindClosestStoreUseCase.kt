/*
 * Returns the store nearest the device's current location, or null when no location is available
 * or the store fetch fails. invoke gets the location, then findClosestStore loads all stores and
 * picks the one with the smallest distanceTo.
 */
package app.store

import android.location.Location
import app.repository.GetAllStoresContinuation
import app.repository.LocationRepository
import app.repository.Result
import app.repository.Store
import app.repository.StoreRepository2
import app.repository.wrapApiCall

class FindClosestStoreUseCase(
		private val storeRepository: StoreRepository2,
		private val locationRepository: LocationRepository,
) {
		suspend operator fun invoke(): Store? {
			// Without a current location, no stores are loaded.
			val currentLocation = locationRepository.getCurrentLocation() ?: return null
			return findClosestStore(currentLocation)
		}
		
		/**
		 * An empty store list also yields null, through minByOrNull.
		 */
		suspend fun findClosestStore(location: Location): Store? {
			val stores =
					when (val result = wrapApiCall { GetAllStoresContinuation(storeRepository, false)() }) {
						is Result.Success -> result.value
						else -> return null
					}
			
			// Stores without coordinates count as farthest away; of equally close stores the first wins
			return stores.minByOrNull { store ->
				val storeLocation = store.run {
					val longitude = this.longitude
					val latitude = this.latitude
					if (longitude != null && latitude != null) {
						Location("storeLocation").apply {
							this.longitude = longitude
							this.latitude = latitude
						}
					}
					else null
				} ?: return@minByOrNull Float.MAX_VALUE
				// Distance is in metres as a Float. A store with coordinates ranks ahead of any
				// store scored Float.MAX_VALUE.
				location.distanceTo(storeLocation)
			}
		}
}
