/*
 * Picks a purchase history row's id and returns it as Any.
 */
package app.orders

object ReceiptIdSelector : (PurchaseHistoryRowItem) -> Any {
    override fun invoke(item: PurchaseHistoryRowItem): Any = item.id
}
