/*
 * Holds a wishlist's id, brand and items, where items may be null.
 */
package app.checkout.model

data class Wishlist(val id: String, val brand: String, val items: List<WishlistItem>?)
