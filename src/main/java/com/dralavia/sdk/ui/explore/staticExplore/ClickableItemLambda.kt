package com.dralavia.sdk.ui.explore.staticExplore

import app.config.MenuItem2

/**
 * Passes the item's own callback on inside MenuItemClicked instead of running it here.
 */
internal class ClickableItemLambda(
    private val onAction: (StaticExploreAction) -> Unit
) : (MenuItem2.ClickableItem) -> Unit {
    /**
     * @param clickableItem the clickable item triggered by the user.
     */
    override fun invoke(clickableItem: MenuItem2.ClickableItem) {
        onAction(StaticExploreAction.MenuItemClicked(clickableItem.onItemClicked))
    }
}
