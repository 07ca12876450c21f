/*
 * Eleven order statuses, with Unknown last and an empty companion object.
 */
package app.checkout.model

enum class OrderStatus2 {
    Created,
    Pending,
    InProgress,
    Canceled,
    Completed,
    Picked,
    Packed,
    Unavailable,
    Returned,
    NotPickable,
    Unknown;

    companion object {}
}
