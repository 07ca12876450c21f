/*
 * Store-pick callback; wraps the chosen PromotedStore in StoreSelected and posts it.
 */
package com.dralavia.sdk.ui.discover

import app.config.PromotedStore

class ResultActionHandler(
    private val onAction: (DiscoverAction) -> Unit,
) : (PromotedStore) -> Unit {
    override fun invoke(store: PromotedStore) {
        onAction(DiscoverAction.StoreSelected(store))
    }
}
