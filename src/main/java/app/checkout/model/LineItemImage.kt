package app.checkout.model

import app.repository.ProductMediaType

/**
 * Product image with URLs at different sizes.
 */
data class LineItemImage(
    val imageType: ProductMediaType?,
    val imageUrl: String?,
    val imageUrlMedium: String?,
    val imageUrlSmall: String?
)
