package app.home

/**
 * Main screen state: store flags plus basket and wishlist item counts.
 */
data class MainState(
    val scanningEnabled: Boolean = true,
    val checkoutOnly: Boolean = false,
    val basketItemCount: Int = 0,
    val wishlistItemCount: Int = 0
)
