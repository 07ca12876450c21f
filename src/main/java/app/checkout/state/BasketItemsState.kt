/*
 * Models basket items as empty or loaded: Empty returns no items and reports not loaded, while
 * Loaded returns its list and always reports loaded.
 */
package app.checkout.state

import app.checkout.model.DynamicPaymentLogo

sealed interface BasketItemsState {
    fun items(): List<DynamicPaymentLogo>
    fun isLoaded(): Boolean

    object Empty : BasketItemsState {
        override fun items() = emptyList<DynamicPaymentLogo>()
        override fun isLoaded() = false
    }

    data class Loaded(val list: List<DynamicPaymentLogo>) : BasketItemsState {
        val loaded = true

        override fun items() = list
        override fun isLoaded() = loaded
    }

}
