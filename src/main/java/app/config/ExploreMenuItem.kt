/*
 * A menu entry with an optional title and an optional click action.
 */
package app.config

@Suppress("unused")
data class ExploreMenuItem(
    val title: String? = null,
    val onClick: (() -> Unit)? = null
)
