package app.explore.ui

import app.config.PromotedStore

/**
 * Change store clicked action.
 * @property promotedStore The promoted store.
 */
data class ChangeStoreClicked(
    val promotedStore: PromotedStore? = null
) : ExploreAction()
