/*
 * Orders receipts ascending by createdDate parsed with the ISO parser; compareValues places a null
 * parse result before any dated receipt.
 */
package com.dralavia.sdk.internal.ui.orderDetails

import app.dralavia.DateFormats
import app.checkout.model.OrderReceipt

class ReceiptDateComparator : Comparator<OrderReceipt> {
    override fun compare(o1: OrderReceipt, o2: OrderReceipt): Int {
        val d1 = DateFormats.isoParser().parse(o1.createdDate)
        val d2 = DateFormats.isoParser().parse(o2.createdDate)
        return compareValues(d1, d2)
    }
}
