package app.repository

import app.analytics.AnalyticsReporter
import com.dralavia.sdk.internal.repository.Product
import app.navigation.ShopAction
import mappers.toWishlist
import app.checkout.model.Wishlist

internal suspend fun WishlistRepository.removeItem(product: Product): Wishlist {
    // Reported before the delete call, so the event fires even if deletion fails.
    AnalyticsReporter.logEvent(ShopAction.RemoveFromWishlist(product), null)
    return api.deleteWishlistItem(product.id).toWishlist()
}
