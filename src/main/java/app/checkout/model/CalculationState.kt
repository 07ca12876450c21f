/*
 * Declares three states, Estimated, Calculated and Unavailable, with no attached data.
 */
package app.checkout.model

enum class CalculationState {
    Estimated, Calculated, Unavailable
}
