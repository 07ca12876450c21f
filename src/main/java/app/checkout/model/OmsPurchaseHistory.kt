/*
 * Wraps a list of PurchaseHistoryItem records with no behaviour.
 */
package app.checkout.model

data class PurchaseHistory(val items: List<PurchaseHistoryItem>)
