/*
 * Predicate that tells whether a product is in the wishlist, reading the state on each call so it
 * follows later state changes.
 */
package com.dralavia.sdk.ui.explore

import androidx.compose.runtime.State
import extensions.containsProduct
import com.dralavia.sdk.internal.repository.Product

internal class ContainsProductCheck(private val stateRef: State<ExploreViewState>) : (Product) -> Boolean {
    override fun invoke(product: Product): Boolean {
        val wishlist = stateRef.value.wishlist
        return wishlist.containsProduct(product)
    }
}
