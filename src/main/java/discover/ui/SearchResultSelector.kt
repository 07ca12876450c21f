/*
 * Passes ShowLoadingMore to a tab's update, and does nothing when the tab is null.
 */
package discover.ui

import com.dralavia.sdk.internal.ui.discover.search.ShowLoadingMore
import com.dralavia.sdk.internal.ui.discover.search.TabState

private val markLoadingMore = { tabState: TabState? ->
    tabState?.update(ShowLoadingMore)
}
