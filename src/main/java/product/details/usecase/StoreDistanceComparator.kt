/*
 * Orders stores by their distance from the selected store. A missing location on either side
 * counts as Float.MAX_VALUE, so such stores sort after any located store.
 */
package product.details.usecase

import app.repository.Store
import app.repository.getStoreLocation

class StoreDistanceComparator(private val selectedStore: Store) : Comparator<Store> {
    override fun compare(a: Store, b: Store): Int {
        // The selected store's location is computed again on every comparison.
        val selectedStoreLocation = selectedStore.getStoreLocation()
        val aDistanceToSelectedStore =
            selectedStoreLocation?.let { a.getStoreLocation()?.distanceTo(it) }
                ?: Float.MAX_VALUE
        val bDistanceToSelectedStore =
            selectedStoreLocation?.let { b.getStoreLocation()?.distanceTo(it) }
                ?: Float.MAX_VALUE
        // Example: a at distance 500 and b without a location gives 500 compared with MAX_VALUE, a
        // negative result, so a comes first.
        return aDistanceToSelectedStore.compareTo(bDistanceToSelectedStore)
    }

}
