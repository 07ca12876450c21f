/*
 * Holds target level and progress, nullable starting values, a color flag, an animation flag and a
 * max level.
 */
package app.basket2

data class BasketProgressBarData(
    val levelTo: Int,
    val levelFrom: Int?,
    val progressTo: Float,
    val progressFrom: Float?,
    val lightColor: Boolean,
    val shouldAnimate: Boolean = false,
    val maxLevel: Int,
)
