/*
 * Clears the stored shopper profile by returning the default instance with every field unset,
 * whatever current holds.
 */
package app.store.settings

import app.storeconfig.ShopperProfile

// ---- User ------------------------------------------------------------------------------
suspend fun UserClearBlock(current: ShopperProfile): ShopperProfile {
    return ShopperProfile.getDefaultInstance()
}
