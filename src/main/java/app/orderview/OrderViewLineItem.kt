/*
 * Flattens a checkout OrderLineItem into a view-side data class, copying most fields as they are
 * while lifting the image URL out of mainImage and turning the raw returned date into display
 * text.
 */
package app.orderview

import app.basket2.Price
import app.checkout.model.OrderLineItem
import app.checkout.model.OrderStatus2
import formatting.DateFormatter
import app.dralavia.DateFormats
import strings.StringTruncator
import com.dralavia.sdk.internal.common.Tag

/**
 * Only the two Boolean flags and tags are non-null, so screens must handle a missing title,
 * prices, size, colour, date and status.
 */
data class OrderViewLineItem(
    val thumbnailImageUrl: String?,
    val title: String?,
    val isRefunded: Boolean,
    val isRefundable: Boolean,
    val whitePrice: Price?,
    val redPrice: Price?,
    val sizeName: String?,
    val colorName: String?,
    val appliedDiscount: Price?,
    val returnedDate: String?,
    val status: OrderStatus2?,
    val tags: List<Tag>,
) {
    /**
     * A null returnedDate stays null; otherwise displayDate parses it with DateFormats.formatter()
     * and tries formatLong, then formatShort if that yields null, and only then truncates the raw
     * string to 10.
     */
    constructor(orderLineItem: OrderLineItem) : this(
        thumbnailImageUrl = orderLineItem.mainImage?.imageUrl,
        title = orderLineItem.title,
        isRefunded = orderLineItem.isRefunded,
        isRefundable = orderLineItem.isRefundable,
        whitePrice = orderLineItem.whitePrice,
        redPrice = orderLineItem.redPrice,
        sizeName = orderLineItem.sizeName,
        colorName = orderLineItem.colorName,
        appliedDiscount = orderLineItem.appliedDiscount,
        returnedDate = orderLineItem.returnedDate.displayDate(),
        status = orderLineItem.status,
        tags = orderLineItem.tags,
    )
}

// Falls back to the first 10 characters of the raw value when no formatting succeeds.
private fun String?.displayDate() = this?.let { date ->
    DateFormats.formatter().parse(date)?.let { DateFormatter.formatLong(it) }
} ?: this?.let { date ->
    DateFormats.formatter().parse(date)?.let { DateFormatter.formatShort(it) }
} ?: this?.let { StringTruncator.truncate(10, it) }
