/*
 * Receipt id, type and creation date, with an optional GS1 id and URL.
 */
package app.checkout.model

data class OrderReceipt(
    val receiptId: String,
    val gs1ReceiptId: String?,
    val receiptType: TransactionType,
    val receiptUrl: String?,
    val createdDate: String
)
