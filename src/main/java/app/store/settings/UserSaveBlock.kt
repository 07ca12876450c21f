/*
 * Copies the current profile and replaces only userToken with the given userId value.
 */
package app.store.settings

import app.storeconfig.ShopperProfile

suspend fun UserSaveBlock(
    userId: String,
    current: ShopperProfile
): ShopperProfile {
    return current.toBuilder()
        .apply {
            this.userToken = userId
        }
        .build()
}
