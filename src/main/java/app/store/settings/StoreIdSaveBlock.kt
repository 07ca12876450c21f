/*
 * Produces a new StoreSelection holding only the given storeId, and current is not read.
 */
package app.store.settings

import app.storeconfig.StoreSelection

suspend fun StoreIdSaveBlock(
    storeId: String,
    current: StoreSelection
): StoreSelection {
    return StoreSelection.newBuilder()
        .apply {
            this.storeId = storeId
        }
        .build()
}
