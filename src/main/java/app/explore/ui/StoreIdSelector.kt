/*
 * Selector that returns an explore content item's title as its key.
 */
package app.explore.ui

import app.config.ExploreContentItem

internal object StoreIdSelector : (ExploreContentItem) -> String {
    override fun invoke(item: ExploreContentItem) = item.title
}
