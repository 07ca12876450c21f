package com.dralavia.sdk.ui.explore

import app.dralavia.ViewAction
import com.dralavia.sdk.internal.common.ProductViewed
import com.dralavia.sdk.internal.repository.Product

/**
 * Wraps each product in ProductViewed and hands it to the given action handler.
 */
class ProductViewActionDispatcherAlt(private val actionHandler: (ViewAction) -> Unit) : (Product) -> Unit {
    override fun invoke(product: Product) {
        val action = ProductViewed(product)
        actionHandler(action)
    }
}
