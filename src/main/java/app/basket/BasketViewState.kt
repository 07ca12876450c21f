/*
 * Holds the basket screen's id and loading flag, starting in the loading state.
 */
package app.basket

data class BasketViewState(val basketId: String? = null, val isLoading: Boolean = true) {
    override fun toString(): String = "ViewState(basketId=$basketId, isLoading=$isLoading)"
}
