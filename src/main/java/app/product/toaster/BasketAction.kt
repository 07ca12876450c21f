/*
 * Three basket action values, ordered AddToBasket, AddedToBasket, ViewBasket.
 */
package app.product.toaster

enum class BasketAction {
    AddToBasket,
    AddedToBasket,
    ViewBasket
}
