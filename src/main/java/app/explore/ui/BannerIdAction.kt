package app.explore.ui

/**
 * Banner action.
 * @property bannerId The ID of the banner.
 */
class BannerIdAction(
    val bannerId: String
) : ExploreAction()
