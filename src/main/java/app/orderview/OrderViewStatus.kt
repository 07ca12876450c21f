/*
 * Five order states the view can show, including an Unknown value.
 */
package app.orderview

enum class OrderViewStatus {
    Created,
    Cancelled,
    ReadyForPickup,
    PickedUp,
    Unknown,
}
