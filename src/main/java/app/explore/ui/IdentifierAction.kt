package app.explore.ui

/**
 * Identifier action.
 * @property id The identifier.
 */
class IdentifierAction(
    val id: String?
) : ExploreAction()
