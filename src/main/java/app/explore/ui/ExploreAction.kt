package app.explore.ui

import app.dralavia.ViewAction

/**
 * Class that represents what actions can be taken on the explore screen.
 */
abstract class ExploreAction : ViewAction
