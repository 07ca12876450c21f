/*
 * Lists charge kinds; MiscItem parcels the value by enum name, so renaming a constant breaks
 * reading back parcels written earlier.
 */
package app.checkout.model

enum class ChargeType {
    ShippingFee, ShoppingBag, OtherSalesFullTax, Unknown
}
