/*
 * Tells the receipt screen whether to render inline HTML or load a URL.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

sealed interface ReceiptContent {

    data class HtmlData(
        val html: String
    ) : ReceiptContent

    data class UrlData(
        val url: String
    ) : ReceiptContent
}
