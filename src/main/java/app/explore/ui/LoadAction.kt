/*
 * Stateless singleton load event, typed as navigation rather than as an ExploreAction.
 */
package app.explore.ui

object LoadAction : ExploreNavigation()
