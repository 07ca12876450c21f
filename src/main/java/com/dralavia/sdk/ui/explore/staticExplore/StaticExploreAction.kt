/*
 * Events the explore screen sends to StaticExploreViewModel, which maps each one to a navigation
 * ExploreAction.
 */
package com.dralavia.sdk.ui.explore.staticExplore

import app.dralavia.ViewAction

sealed class StaticExploreAction : ViewAction {
    data object ScannerClicked : StaticExploreAction()

    data object ProfileClicked : StaticExploreAction()

    data object CurrentStoreClicked : StaticExploreAction()

    data class MenuItemClicked(val action: () -> Unit) : StaticExploreAction()
}
