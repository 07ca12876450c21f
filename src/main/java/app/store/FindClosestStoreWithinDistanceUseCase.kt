/*
 * Returns the nearest store only if it lies within maxDistance, allowing for location accuracy,
 * and clearly beats the runner-up. Otherwise it returns null. Stores are loaded, filtered by
 * distance, and sorted by a local comparator. The top two are then compared with an accuracy
 * margin on each side.
 */
package app.store

import android.location.Location
import app.repository.GetAllStoresContinuation
import app.repository.LocationRepository
import app.repository.Result
import app.repository.Store
import app.repository.StoreRepository2
import app.repository.getStoreLocation
import app.repository.wrapApiCall

class FindClosestStoreWithinDistanceUseCase(
		private val storeRepository: StoreRepository2,
		private val locationRepository: LocationRepository,
		private val maxDistance: Float
) {
		suspend operator fun invoke(): Store? {
			val currentLocation = locationRepository.getCurrentLocation() ?: return null
			return findClosestStoreWithinDistance(currentLocation)
		}

  /**
   * Turns a fetch failure into an empty list, so callers see the same result as having no stores.
   */
  suspend fun getAllStores(): List<Store> {
    return when (val result = wrapApiCall { GetAllStoresContinuation(storeRepository, false)() }) {
      is Result.Success -> result.value
      is Result.Failure -> emptyList()
    }
  }

  suspend fun findClosestStoreWithinDistance(location: Location): Store? {
    val stores = getAllStores()

    val storesWithinDistance = stores.filter { store ->
      val storeLocation = store.getStoreLocation()
      // Example: with maxDistance 100 and accuracy 20, a store 115 m away is kept, since 95 < 100.
      val distance = storeLocation?.let { location.distanceTo(it) } ?: Float.MAX_VALUE
      // Keep a store when its distance, reduced by the location's accuracy, is below maxDistance
      (distance - location.accuracy) < maxDistance
    }

    // Comparator for sorting Stores based on distance to the current location
    class DistanceComparator(
      private val origin: Location
    ) : Comparator<Store> {
      /**
       * Both distances are recomputed on each comparison. Stores without coordinates sort last.
       */
      override fun compare(o1: Store, o2: Store): Int {
        val o1Location = o1.getStoreLocation()
        val o1Distance = (o1Location?.let { origin.distanceTo(it) } ?: Float.MAX_VALUE)
        val o2Location = o2.getStoreLocation()
        val o2Distance = (o2Location?.let { origin.distanceTo(it) } ?: Float.MAX_VALUE)
        return o1Distance.compareTo(o2Distance)
      }
    }

    val sortedStores = storesWithinDistance.sortedWith(DistanceComparator(location))

    return when (sortedStores.size) {
      // Zero stores give null. A single store is returned without the ambiguity check.
      0, 1 -> sortedStores.firstOrNull()
      else -> {
        val closest = sortedStores[0].getStoreLocation()?.let { location.distanceTo(it) } ?: Float.MAX_VALUE
        val nextClosest = sortedStores[1].getStoreLocation()?.let { location.distanceTo(it) } ?: Float.MAX_VALUE

        // Check if first closest store is unambiguously the closest or if first & second are similarly far away
        if (closest + location.accuracy < nextClosest - location.accuracy) {
          sortedStores.first()
        }
        else {
          null
        }
      }
    }
  }
}
