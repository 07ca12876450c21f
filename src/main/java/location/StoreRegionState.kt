package location

import app.repository.Store

/**
 * Both positions (StoreRegion) and one-off transitions (StoreRegionEvent) derive from this root,
 * so one type can carry either.
 */
sealed class StoreRegionState {
    sealed class StoreRegion : StoreRegionState() {
        /**
         * Indicates that the user is currently at some [Store]
         */
        data class InsideStoreRegion(val store: Store) : StoreRegion()

        /**
         * Indicates that the user isn't inside any [Store]
         */
        object OutsideStoreRegion : StoreRegion()
    }

    /**
     * Indicates that the user entered or exited a region of some [Store]
     */
    sealed class StoreRegionEvent : StoreRegionState() {
        /**
         * Data classes, so two events for the same store compare equal.
         */
        data class Enter(val store: Store) : StoreRegionEvent()
        data class Exit(val store: Store) : StoreRegionEvent()
    }
}
