/*
 * Immutable UI state carrying the basket item count, which defaults to zero.
 */
package app.velnoro

data class MainVelnoRoState(
    val basketItemCount: Int = 0
)
