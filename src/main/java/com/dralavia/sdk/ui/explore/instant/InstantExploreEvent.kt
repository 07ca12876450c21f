/*
 * Navigation effects for the instant explore screen; MenuItem2 carries a menu item's callback
 * rather than running it.
 */
package com.dralavia.sdk.ui.explore.instant

import app.basket2.ClearBasketEffectBase

internal sealed class InstantExploreEvent : ClearBasketEffectBase {
    data object Idle : InstantExploreEvent()
    data object Scan : InstantExploreEvent()
    data object ChangeStore : InstantExploreEvent()
    data object Download : InstantExploreEvent()
    data class MenuItem2(val action: () -> Unit) : InstantExploreEvent()
}
