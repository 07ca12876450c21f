/*
 * Maps a delivery option and a reach level to the category filter used for slot selection. The
 * result is Store when the reach is full or when a concrete pick-up or delivery option is chosen,
 * and None otherwise.
 */
package app.alneto

import app.checkout.model.PostalCode
import app.checkout.model.StoreDefaults
import app.filter.CategoryFilter
import app.repository.ReachLevel

private val storeDefault: PostalCode = StoreDefaults.defaultStore

fun deliveryTypesForSlotSelection(
    deliveryOption: DeliveryOption?,
    reachLevel: ReachLevel?,
): CategoryFilter =
    when {
        // This check runs first, so full reach gives Store even when the option is null or
        // Unspecified; for example, Unspecified with any other reach level falls through to None.
        reachLevel == ReachLevel.FullReach -> CategoryFilter.Store
        deliveryOption is DeliveryOption.PickUp -> CategoryFilter.Store
        deliveryOption is DeliveryOption.Delivery -> CategoryFilter.Store
        else -> CategoryFilter.None
    }
