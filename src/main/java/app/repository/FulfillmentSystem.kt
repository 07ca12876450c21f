/*
 * Names the two fulfillment systems; OMS payment requests take their vendor path prefix from the
 * chosen value.
 */
package app.repository

enum class FulfillmentSystem {
    GreyOrange,
    Ingrid
}
