/*
 * Two ways an order can be fulfilled: InStore or FromStore.
 */
package app.checkout.model

enum class FulfillmentMethod {
    InStore,
    FromStore
}
