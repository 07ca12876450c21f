package com.dralavia.sdk.ui.discover

import app.config.PromotedStore

/**
 * A tap on the promoted store button asks for that store.
 */
class PromotedStoreClickLambda(private val onAction: (DiscoverAction) -> Unit) : (PromotedStore) -> Unit {
    override fun invoke(store: PromotedStore) = onAction(DiscoverAction.StoreSelected(store))
}
