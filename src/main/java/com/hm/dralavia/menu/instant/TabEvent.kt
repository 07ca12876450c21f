/*
 * Tab navigation events; ChangeTab carries the tab the host fragment should open.
 */
package com.hm.dralavia.menu.instant

import app.basket2.ClearBasketEffectBase

sealed class TabEvent : ClearBasketEffectBase {

    data class ChangeTab(
        val tab: TabDestination,
    ) : TabEvent()
}
