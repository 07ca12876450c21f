/*
 * Basket thumbnails with an optional price; the no-argument constructor builds an empty summary.
 */
package app.checkout.state

import app.basket2.Price

data class BasketSummary(val thumbnailImages: List<BasketItemThumbnail>, val price: Price?) {
    constructor() : this(emptyList(), null)
}
