/*
 * Holds what the static explore screen shows; its two derived flags are computed once at
 * construction from the store and the session's checkout setting.
 */
package app.explore.ui2

import androidx.annotation.DrawableRes
import app.config.MenuItem2
import app.config.SlSessionState
import app.repository.StoreRecord

data class StaticExploreState(
    val showStorePicker: Boolean = true,
    val store: StoreRecord? = null,
    @DrawableRes
    val backgroundImage: Int? = null,
    @DrawableRes
    val logotype: Int? = null,
    val isStoreVerified: Boolean? = null,
    val versionNumber: String? = null,
    val menuItems: List<MenuItem2> = emptyList(),
) {
    val isStoreActive: Boolean = store != null && !store.storeTagsDisabled
    /**
     * True only when session checkout is enabled and the store is active, so it is false whenever
     * isStoreActive is false, and it is not recomputed if the session changes later.
     */
    val isCheckoutEnabled: Boolean =
        SlSessionState.sessionHelper.checkout.isEnabled && store != null && !store.storeTagsDisabled
}
