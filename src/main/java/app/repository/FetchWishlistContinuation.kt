package app.repository

import mappers.toWishlist
import app.checkout.model.Wishlist

// Reuses the cached wishlist while its key is unchanged, otherwise loads it from the API.
internal suspend fun WishlistRepository.fetchWishlist(): Wishlist {
    val cachedKey = cache?.first
    return if (cachedKey == getKey()) {
        cache!!.second
    } else {
        // A miss returns the fresh wishlist without storing it in cache.
        api.getWishlist().toWishlist()
    }
}
