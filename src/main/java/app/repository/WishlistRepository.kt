/*
 * Caches the user's wishlist under a key built from the user token and store code, and publishes
 * it through a state flow. Fetches and changes run under one mutex. Each of them passes its API
 * call to updateWishlist, which drops the cache, stores the result under the current key on
 * success and republishes it. updateItem toggles a product against the last published wishlist.
 */
package app.repository

import app.analytics.AnalyticsReporter
import app.checkout.model.Wishlist
import app.navigation.ShopAction
import app.dralavia.api.DralaViaApiService
import logging.Logger
import app.util.findItem
import mappers.toWishlist
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WishlistRepository(private val api: DralaViaApiService) : ScopedRepository() {
    private val wishlistState = MutableStateFlow<Wishlist?>(null)
    val wishlistFlow: StateFlow<Wishlist?> = wishlistState

    /**
     * Pair of cache key and wishlist; null means nothing is cached or the last update failed.
     */
    private var cachedWishlist: Pair<String, Wishlist>? = null

    private val mutex = Mutex()

    suspend fun fetchWishlist(): Result<Wishlist> = mutex.withLock {
        if (cachedWishlist?.first == getKey()) {
            wishlistState.value = cachedWishlist!!.second
            Result.Success(cachedWishlist!!.second)
        } else {
            // Called directly rather than through updateWishlistWithLock because the mutex is
            // already held here, and a Mutex is not reentrant.
            updateWishlist {
                api.getWishlist().toWishlist()
            }
        }
    }

    suspend fun addItem(product: Product) {
        if (!product.isWishlistAble()) {
            Logger.debug("Could not add $product to wishlist: Product has no identifiers for wishlist")
            return
        }
        updateWishlistWithLock {
            AnalyticsReporter.logEvent(ShopAction.AddToWishlist(product))
            api.addWishlistItem(
                product.variantNo,
                articleNo = if (product.variantNo == null) product.articleNo else null,
                season = product.season
            ).toWishlist()
        }
    }

    suspend fun updateItem(product: Product) {
        val item = wishlistState.value?.items?.findItem(product)?.item?.toProduct()
        if (item != null) {
            updateWishlistWithLock {
                removeItem(item)
            }
        } else {
            // Called outside any lock because addItem takes the mutex itself.
            addItem(product)
        }
    }

    // The cache key combines the user token and the store code
    private suspend fun getKey(): String {
        // Throws IllegalArgumentException if either provider returns null, and this propagates out
        // of fetch and update calls.
        val userToken = requireNotNull(api.userTokenProvider()) { "User token was null" }
        val storeCode = requireNotNull(api.storeCodeProvider()) { "Store code was null" }
        return "$userToken$storeCode"
    }

    private suspend fun updateWishlist(updateBlock: suspend () -> Wishlist): Result<Wishlist> {
        // Read before the call, so the result is stored under the key that was current when the
        // update began.
        val key = getKey()
        // Cleared first so a failed call leaves no stale entry, and null is then published to the
        // flow.
        cachedWishlist = null
        val result = wrapApiCall { updateBlock() }
        if (result is Result.Success) {
            cachedWishlist = key to result.value
        }
        wishlistState.value = cachedWishlist?.second
        return result
    }

    private suspend fun removeItem(product: Product): Wishlist {
        AnalyticsReporter.logEvent(ShopAction.RemoveFromWishlist(product), null)
        return api.deleteWishlistItem(product.id).toWishlist()
    }

    private suspend fun updateWishlistWithLock(updateBlock: suspend () -> Wishlist) {
        mutex.withLock {
            updateWishlist(updateBlock)
        }
    }
}

// The name DI and the locator use.
typealias WishlistRepository2 = WishlistRepository
