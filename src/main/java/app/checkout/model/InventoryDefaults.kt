package app.checkout.model

/**
 * Inventory-related default values.
 */
object InventoryDefaults {
    /** Default inventory. */
    val defaultInventory = Inventory(
        inventoryId = "266543223",
        quantity = 10,
        onlineQuantity = 14,
        reservationIdReservedQuantity = 1
    )
}
