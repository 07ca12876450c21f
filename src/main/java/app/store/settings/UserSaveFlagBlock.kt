/*
 * Copies the current profile with only isVelnoRo set to flag.
 */
package app.store.settings

import app.storeconfig.ShopperProfile

suspend fun UserSaveFlagBlock(
    flag: Boolean,
    current: ShopperProfile
): ShopperProfile {
    return current.toBuilder()
        .apply {
            this.isVelnoRo = flag
        }
        .build()
}
