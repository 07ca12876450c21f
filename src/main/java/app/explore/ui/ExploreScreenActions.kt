package app.explore.ui

/** The delivery choice on the AlneTo banner was clicked. */
object ExploreActionShare : ExploreAction()

/** The store locator on the service selector was clicked. */
object ExploreIdleState : ExploreAction()

// The screen's names for actions the view model names otherwise.
typealias ExploreBackPressed = explore.StoreInfoClicked
typealias ExploreDismissBanner = explore.StatusBannerClicked
typealias OpenSection = explore.ProductShown
