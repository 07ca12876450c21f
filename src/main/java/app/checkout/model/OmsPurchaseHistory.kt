package app.checkout.model

/**
 * An empty items list is allowed; nothing here enforces a minimum.
 */
data class OmsPurchaseHistory(val items: List<OmsPurchaseHistoryItem>)
