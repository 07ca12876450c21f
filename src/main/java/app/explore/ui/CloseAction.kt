package app.explore.ui

/**
 * Close action.
 */
object CloseAction : ExploreAction()
