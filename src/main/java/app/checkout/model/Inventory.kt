package app.checkout.model

/**
 * Inventory information for a product.
 */
data class Inventory(
    /** Unique identifier for the inventory. */
    val inventoryId: String?,
    /** Quantity in stock. */
    val quantity: Int?,
    /** Quantity available online. */
    val onlineQuantity: Int?,
    /** Quantity reserved. */
    val reservationIdReservedQuantity: Int?
)
