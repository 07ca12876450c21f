/*
 * Enumerates how a progress value moves: up or down, to or from the maximum, or unchanged.
 */
package app.basket2

enum class ProgressDirection {
    INCREASE_TO_MAX,
    DECREASE_FROM_MAX,
    INCREASE,
    DECREASE,
    UNCHANGED,
}
