/*
 * Holds the top bar's display state, with defaults read from the session when the state is
 * created.
 */
package app.basket.ui2

import app.config.SlSessionState
import app.repository.Store

data class BasketTopBarState(
    val showStorePicker: Boolean = true,
    val store: Store? = null,
    val velnoRoEnabled: Boolean = SlSessionState.isVelnoRoEnabled(),
    val showProfile: Boolean = SlSessionState.sessionHelper.featureFlags.profile && store?.run { !storeTagsDisabled } == true,
    val deleteEnabled: Boolean = false,
    val isStoreVerified: Boolean = false
) {
    val velnoRoVisible = velnoRoEnabled
}
