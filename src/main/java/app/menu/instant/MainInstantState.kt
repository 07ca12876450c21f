/*
 * Default UI state has scanning on, checkout-only off and an empty basket.
 */
package app.menu.instant

data class MainInstantState(
    val scanningEnabled: Boolean = true,
    val checkoutOnly: Boolean = false,
    val basketItemCount: Int = 0
)
