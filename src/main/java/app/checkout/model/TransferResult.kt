/*
 * Pairs a Basket and a Wishlist, either of which may be null.
 */
package app.checkout.model

import com.dralavia.sdk.internal.repository.data.Basket

data class TransferResult(
    val basket: Basket?,
    val wishlist: Wishlist?
)
