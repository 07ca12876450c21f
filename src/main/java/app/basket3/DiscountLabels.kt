/*
 * Chooses the discount label for a basket item. A label preset on the product always wins.
 * Otherwise, and only when extra XForY information is passed, a Deal label is built from the
 * product's tags.
 */
package app.basket3

import app.product.LabelData
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.XForYInformation
import app.dralavia.OfferType
import app.config.Labels

object DiscountLabels {

    fun createDiscountLabel(labels: Labels, basketItem: BasketItem, extraXForYInformation: XForYInformation?): LabelData? {
        val product = basketItem.product
        // Only whether the XForYInformation is present matters here; its contents are never read.
        val hasXForYDiscount = extraXForYInformation != null

        val presetDiscountLabel = product.discountLabelData()
        val xForYDiscountLabel = if(hasXForYDiscount) {
            // Colours come from labels.tags, keyed by the first Deal tag's text, and each colour
            // falls back to labels.defaultTag on its own. With no Deal tag the result is null.
            product.tags.firstOrNull { it.type == OfferType.Deal }?.let { tagData ->
                LabelData(
                    labels.tags[tagData.text]?.textColorCompose ?: labels.defaultTag.textColorCompose,
                    labels.tags[tagData.text]?.backgroundColorCompose ?: labels.defaultTag.backgroundColorCompose,
                    text = tagData.text,
                    type = OfferType.Deal,
                )
            }
        } else {
            null
        }
        // Example: if a preset label exists, it is returned even when XForY information is
        // present. If there is no preset and no XForY information, the result is null.
        return presetDiscountLabel ?: xForYDiscountLabel
    }
}
