/*
 * Holds a basket item's optional image URL and final-sale flag.
 */
package app.checkout.state

data class BasketItemThumbnail(val imageUrl: String?, val isFinalSale: Boolean)
