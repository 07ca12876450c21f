/*
 * Turns a product into a ProductSelected action and hands it to the handler, with no filtering and
 * no stored state.
 */
package com.dralavia.sdk.ui.explore

import app.dralavia.ViewAction
import app.explore.ui.ProductSelected
import com.dralavia.sdk.internal.repository.Product

class ProductViewActionDispatcher(private val actionHandler: (ViewAction) -> Unit) : (Product) -> Unit {
    override fun invoke(product: Product) {
        val action = ProductSelected(product)
        actionHandler(action)
    }
}
