package app.explore.ui

/**
 * Retry view action.
 */
object RetryAction : ExploreAction()
