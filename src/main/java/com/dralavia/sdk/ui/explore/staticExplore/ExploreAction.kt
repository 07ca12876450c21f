/*
 * Closed set of explore navigation destinations, mapped by the fragment's collector; Checkout
 * carries the claimed basket, and MenuItemAction carries a callback that runs when the destination
 * is collected.
 */
package com.dralavia.sdk.ui.explore.staticExplore

import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import app.basket2.ClearBasketEffectBase

sealed class ExploreAction : ClearBasketEffectBase {

    data object Scanner : ExploreAction()

    data object StorePicker : ExploreAction()

    data object Profile : ExploreAction()

    data class Checkout(val claimedBasket: ClaimedBasket) : ExploreAction()

    data class MenuItemAction(val action: () -> Unit) : ExploreAction()
}
