/*
 * Checkout types, which toOrder picks by exact enum name through valueOf.
 */
package app.checkout.model

enum class FulfillmentType {
    ScanAndPay,
    PickupInStore,
    ShipFromStore,
}
