/*
 * Converts an API order line into an OrderLineItem, attaching one currency to every money amount,
 * and defines a fixed example line item. Image type and status arrive as strings and are matched
 * against enums; unmatched values become null or Unknown.
 */
package app.checkout.model

import app.basket2.Price
import app.basket2.PriceConstants
import app.repository.ProductMediaType
import com.dralavia.sdk.internal.common.Tag
import com.dralavia.slapi.model.SlapiOrderLineItem
import java.math.BigDecimal
import java.util.Locale

/**
 * Every amount, including the optional red price, is paired with the same currency argument.
 * Missing images become an empty list. Each image type is the first ProductMediaType whose type
 * equals the raw string, or null if none does. Status is compared with enum names ignoring case
 * under Locale.ROOT, so "PENDING" gives Pending and an unmatched string gives Unknown. Each raw
 * tag becomes one Tag.
 */
fun SlapiOrderLineItem.toOrderLineItem(currency: String): OrderLineItem = OrderLineItem(
    index = index,
    variantNo = variantNo,
    title = title,
    description = description,
    sizeName = sizeName,
    colorName = colorName,
    isRefunded = isRefunded,
    isRefundable = isRefundable,
    whitePrice = Price(whitePrice, currency),
    redPrice = redPrice?.let { Price(it, currency) },
    vatExcluded = vatExcluded,
    appliedDiscount = Price(appliedDiscount, currency),
    taxPercentage = taxPercentage,
    totalAmount = Price(totalAmount, currency),
    calculatedTax = Price(calculatedTax, currency),
    returnedDate = returnedDate,
    images = images?.map { img ->
        LineItemImage(
            imageUrl = img.imageUrl,
            imageUrlMedium = img.imageUrlMedium,
            imageUrlSmall = img.imageUrlSmall,
            imageType = ProductMediaType.values().firstOrNull { it.type == img.imageType }
        )
    } ?: listOf(),
    category = category,
    status = OrderStatus2.values().firstOrNull { it.name.lowercase(Locale.ROOT) == status.lowercase(Locale.ROOT) } ?: OrderStatus2.Unknown,
    tags = tags.map { Tag(it) }
)

/**
 * Fixed example line item with default prices and a single detail image, so its mainImage resolves
 * to that image through the second fallback.
 */
val SAMPLE = OrderLineItem(
    index = 1,
    title = "title",
    variantNo = "4123",
    description = "description",
    sizeName = "M",
    colorName = "Blue",
    isRefunded = false,
    isRefundable = false,
    whitePrice = PriceConstants.defaultPrice,
    redPrice = PriceConstants.defaultPrice,
    vatExcluded = false,
    appliedDiscount = PriceConstants.defaultPrice,
    taxPercentage = BigDecimal("0.15"),
    totalAmount = PriceConstants.defaultPrice,
    calculatedTax = PriceConstants.defaultPrice,
    returnedDate = null,
    images = listOf(
        LineItemImage(ProductMediaType.DESCRIPTIVE_DETAIL, "url", "url", "url")
    ),
    category = "Woman",
    status = OrderStatus2.Pending,
    tags = listOf()
)
