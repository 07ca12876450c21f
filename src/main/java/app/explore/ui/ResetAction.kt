/*
 * Stateless singleton reset action for the explore screen, carrying no data.
 */
package app.explore.ui

object ResetAction : ExploreAction()
