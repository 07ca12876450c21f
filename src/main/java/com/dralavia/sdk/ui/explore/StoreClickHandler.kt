/*
 * Adapts onSelect to a PromotedStore callback that wraps the given store in ChangeStoreClicked and
 * sends it.
 */
package com.dralavia.sdk.ui.explore

import app.config.PromotedStore
import app.explore.ui.ChangeStoreClicked
import app.explore.ui.ExploreAction

internal class StoreClickHandler(
    private val onSelect: (ExploreAction) -> Unit,
) : Function1<PromotedStore, Unit> {
    override fun invoke(p1: PromotedStore) {
        onSelect(ChangeStoreClicked(p1))
    }
}
