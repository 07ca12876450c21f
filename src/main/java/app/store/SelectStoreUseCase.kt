package app.store

import app.checkout.model.FulfillmentMethod as ShoppingMode
import logging.Logger
import app.repository.BasketRepository
import app.repository.Result
import app.repository.Store
import app.repository.StoreRepository
import kotlinx.coroutines.flow.firstOrNull

/**
 * Encapsulates the rules for switching the selected store.
 *
 * Two operations:
 *
 *  1. [isStoreSwitchAllowed] — synchronous check. Returns false when the active
 *     basket belongs to a different store, has items and is in
 *     [ShoppingMode.FromStore] mode.
 *
 *  2. [selectStore] — branches across three cases:
 *      - new == current store → persist the selection.
 *      - new country == current country → basket transfer via
 *        [BasketRepository.transferBasketToStore]. On failure the store is
 *        still persisted when erasePreviousBasket is set.
 *      - new country differs → fetch a basket at the new store and persist
 *        the new store only when that fetch succeeds.
 */
class SelectStoreUseCase(
        private val storeRepository: StoreRepository,
        private val basketRepository: BasketRepository,
) {
    /**
     * Switching to a different store is blocked only while the active basket has
     * items and is in [ShoppingMode.FromStore] mode; every other state is allowed.
     */
    fun isStoreSwitchAllowed(selectedStore: Store): Boolean {
        // With no active basket there is nothing to protect, so any store is allowed.
        val currentBasket = basketRepository.activeBasketFlow.value ?: return true
        val currentStoreId = currentBasket.storeId
        if (selectedStore.id == currentStoreId) return true
        // An empty basket loses nothing on a switch, so the shopping mode is irrelevant.
        if (currentBasket.items.isEmpty()) return true
        return currentBasket.shoppingMode != ShoppingMode.FromStore
    }

    /** The shopping-mode check applies while the active basket is scanned in the store. */
    fun isGeoStatusApplicable() = basketRepository.activeBasketFlow.value?.shoppingMode == ShoppingMode.FromStore

    suspend fun selectStore(selectedStore: Store, erasePreviousBasket: Boolean): StoreLookupOutcome {
        val currentBasket = basketRepository.activeBasketFlow.value
        // With no current store, sameCountry is true only when the selected store's countryCode is
        // also null.
        val currentStore = storeRepository.selectedStore.firstOrNull()
        // The same-store check uses the basket's store id, so with no active basket it never
        // matches and a country branch runs.
        val currentStoreId = currentBasket?.storeId

        // Same store — just persist the selection.
        if (selectedStore.id == currentStoreId) {
            storeRepository.persistStore(selectedStore)
            return StoreLookupOutcome.Success
        }

        val sameCountry =
                currentStore?.countryCode == selectedStore.countryCode

        return if (sameCountry) {
            // Same-country switch — transfer the basket to the new store.
            when (val transfer = basketRepository.transferBasketToStore(selectedStore.id)) {
                is Result.Success -> {
                    storeRepository.persistStore(selectedStore)
                    StoreLookupOutcome.Success
                }
                is Result.Failure -> {
                    // Without erasePreviousBasket the previous store stays selected, so the
                    // selection keeps matching the untransferred basket.
                    if (erasePreviousBasket) {
                        // Update the selected store locally even though the
                        // basket could not be transferred.
                        storeRepository.persistStore(selectedStore)
                    }
                    Logger.error(
                        "Failed to select store and update basket",
                        transfer.error.exception,
                    )
                    // Failure is returned even when the store was persisted above.
                    StoreLookupOutcome.Failure(transfer.error)
                }
            }
        } else {
            // Cross-country switch — fetch a basket at the new store.
            when (val newBasket = basketRepository.fetchBasket(selectedStore.id)) {
                is Result.Success -> storeRepository.persistStore(selectedStore)
                is Result.Failure -> {
                    Logger.error(
                        "Failed to select store and update basket",
                        newBasket.error.exception,
                    )
                    return StoreLookupOutcome.Failure(newBasket.error)
                }
            }
            // A failed fetch returns its failure above; only a successful fetch reaches here.
            StoreLookupOutcome.Success
        }
    }
}
