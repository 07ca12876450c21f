package product.details.usecase

import app.repository.Store
import app.repository.StoreUtils

/**
 * Orders stores from nearest to farthest from selectedStore. A store with no location sorts last.
 * If selectedStore has no location, all stores tie.
 */
class StoreDistanceComparator(private val selectedStore: Store) : Comparator<Store> {
    override fun compare(a: Store, b: Store): Int {
        val selectedStoreLocation = StoreUtils.getStoreLocation(selectedStore)
        val aDistanceToSelectedStore =
            selectedStoreLocation?.let { StoreUtils.getStoreLocation(a)?.distanceTo(it) }
                ?: Float.MAX_VALUE
        val bDistanceToSelectedStore =
            selectedStoreLocation?.let { StoreUtils.getStoreLocation(b)?.distanceTo(it) }
                ?: Float.MAX_VALUE
        return aDistanceToSelectedStore.compareTo(bDistanceToSelectedStore)
    }

}
