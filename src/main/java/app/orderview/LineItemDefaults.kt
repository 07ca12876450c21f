/*
 * Holds the shared default index constant for order line items.
 */
package app.orderview

object LineItemDefaults {
    const val defaultIndex = 0
}
