package app.checkout.model

/**
 * The empty companion object lets extensions be declared on OrderStatus.Companion and called as
 * OrderStatus.name(); removing it breaks such declarations.
 */
enum class OrderStatus {
    /**
     * The order was successfully created.
     */
    Created,

    /**
     * The order is ready to be picked up by the shopper.
     */
    ReadyForPickup,

    /**
     * The order is shipped and currently on its way to the shopper.
     */
    Shipped,

    /**
     * The order was delivered to the shopper.
     */
    Delivered,

    /**
     * The order is canceled.
     */
    Canceled,

    /**
     * The order can not be delivered.
     */
    Undeliverable,

    /**
     * The order is in an unknown state.
     */
    Unknown;

    companion object
}
