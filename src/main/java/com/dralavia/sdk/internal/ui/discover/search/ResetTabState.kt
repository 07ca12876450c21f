/*
 * Tab updater that ignores the current state and returns UnloadedTab.
 */
package com.dralavia.sdk.internal.ui.discover.search

internal object ResetTabState : (TabState?) -> TabState {
    override fun invoke(p1: TabState?): TabState = TabState.UnloadedTab
}
