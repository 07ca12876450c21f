/*
 * Row model; each instance gets a new random UUID unless one is given.
 */
package app.orders

import java.util.UUID

data class PurchaseHistoryRowItem(val imageUrl: String?, val id: UUID = UUID.randomUUID())
