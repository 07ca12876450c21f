/*
 * Rewrites a Product's discount fields and tags before display. Online-only products lose their
 * discount and every original tag, and carry only the localized online-only label. Other products
 * get some tag texts replaced and may gain one deal tag from typeOfDiscount. The result is always
 * a copy; the input is not changed.
 */
package app.navigation2

import android.content.Context
import app.dralavia.OfferType
import com.hm.monki.monkispace.R
import com.dralavia.sdk.internal.common.Tag
import com.dralavia.sdk.internal.repository.Product
import product.mapping.ProductMapper
import java.util.Locale

internal class OnlineOnlyTagDecorator(context: Context) : ProductMapper {

    /**
     * Resolved once at construction, so the label uses the context's locale at that moment.
     */
    private val onlineOnlyLabel = context.getString(R.string.sl_general_onlineOnly_label)

    override fun map(product: Product): Product {
        var discountPrice = product.discountPrice
        var showDiscountLabel = product.showDiscountLabel

        // A LinkedHashSet keeps insertion order and drops a tag equal to one already added.
        // Example: tags "Monki Cares" and "Sale" with typeOfDiscount "3for2" give PLANET POWER
        // (Promotion), Sale, then 3 for 2 (Deal).
        val updatedTags = mutableSetOf<Tag>()

        if (product.isOnlineOnly()) {
            // remove discount price and show only online only label
            discountPrice = null
            showDiscountLabel = false
            updatedTags.add(Tag(onlineOnlyLabel))
        } else {
            // Go through the list of tags and apply some custom replacements
            updatedTags.addAll(product.tags.map {tag ->
                when(tag.text.lowercase(Locale.ROOT)) {
                    "monki cares" -> Tag("PLANET POWER", type = OfferType.Promotion)
                    "new arrival" -> Tag("NEW")
                    else -> tag
                }
            })

            // Add tag based on discount type
            product.typeOfDiscount?.let {
                // The match is exact and case-sensitive. Null or any other value, such as "3For2",
                // adds no deal tag.
                when(it) {
                    "2for1" -> updatedTags.add(Tag("2 for 1", type = OfferType.Deal))
                    "3for2" -> updatedTags.add(Tag("3 for 2", type = OfferType.Deal))
                    "4for3" -> updatedTags.add(Tag("4 for 3", type = OfferType.Deal))
                    "5for4" -> updatedTags.add(Tag("5 for 4", type = OfferType.Deal))
                }
            }
        }

        return product.copy(
            discountPrice = discountPrice,
            showDiscountLabel = showDiscountLabel,
            tags = updatedTags.toList(),
        )
    }
}
