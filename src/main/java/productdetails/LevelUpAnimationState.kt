/*
 * Holds a single flag for showing the click area, false by default.
 */
package productdetails

internal data class LevelUpAnimationState(
    val showClickArea: Boolean = false,
)
