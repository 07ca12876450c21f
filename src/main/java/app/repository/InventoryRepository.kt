package app.repository

import inventory.api.InventoryApiService

/**
 * Holds no state of its own. Callers reach the inventory endpoints through api.
 */
class InventoryRepository(val api: InventoryApiService): ScopedRepository( ) {

}
