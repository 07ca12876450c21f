/*
 * Builds the pop-up-to-discover destination, passing isLoading as searchInitiallyActive.
 */
package directions

import discover.ui.PopUpToDiscoverFragment

internal fun discoverDirections(isLoading: Boolean = false) = PopUpToDiscoverFragment(searchInitiallyActive = isLoading)
