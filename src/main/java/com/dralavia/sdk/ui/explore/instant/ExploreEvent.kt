/*
 * Click events the explore screen sends as view actions, with MenuItemClicked carrying its item's
 * callback.
 */
package com.dralavia.sdk.ui.explore.instant

import app.dralavia.ViewAction

sealed class ExploreEvent: ViewAction {
    data object ScanClicked: ExploreEvent()
    data object CurrentStoreClicked: ExploreEvent()
    data object DownloadClicked: ExploreEvent()
    /**
     * Equality of this data class depends on the lambda, so two events are equal only if both hold
     * the same function object, for example the same no-op singleton.
     */
    data class MenuItemClicked(val action: () -> Unit): ExploreEvent()
}
