/*
 * Models one order line with its prices, tax, refund and return state, category, status, images
 * and tags. It also picks, from the line's own image list, the image to show first.
 */
package app.checkout.model

import app.basket2.Price
import app.repository.ProductMediaType
import com.dralavia.sdk.internal.common.Tag
import java.math.BigDecimal

data class OrderLineItem(
    val index: Int,
    val title: String?,
    val variantNo: String?,
    val description: String?,
    val sizeName: String?,
    val colorName: String?,
    val isRefunded: Boolean,
    val isRefundable: Boolean,
    val whitePrice: Price,
    val redPrice: Price?,
    val vatExcluded: Boolean,
    val appliedDiscount: Price,
    val taxPercentage: BigDecimal,
    val totalAmount: Price,
    val calculatedTax: Price,
    val returnedDate: String?,
    val images: List<LineItemImage>,
    val category: String?,
    val status: OrderStatus2,
    val tags: List<Tag>,
) {
    /**
     * Falls back in order: the first still-life image, else the first detail image, else the first
     * image that is neither a fabric swatch nor a style shot. An image whose type is null passes
     * that last check. The result is null when nothing qualifies, including when the list is
     * empty.
     */
    val mainImage: LineItemImage? get() = images.firstOrNull { it.imageType == ProductMediaType.DESCRIPTIVE_STILL_LIFE }
        ?: images.firstOrNull { it.imageType == ProductMediaType.DESCRIPTIVE_DETAIL }
        ?: images.firstOrNull { it.imageType != ProductMediaType.FABRIC_SWATCH && it.imageType != ProductMediaType.STYLE }
}
