package com.dralavia.sdk.ui.explore

import com.dralavia.sdk.internal.common.SlViewAction
import com.dralavia.sdk.internal.common.ProductViewed
import com.dralavia.sdk.internal.repository.Product

/**
 * Wraps each product in ProductViewed and hands it to the given action handler.
 */
class ProductViewActionDispatcherAlt(private val actionHandler: (SlViewAction) -> Unit) : (Product) -> Unit {
    override fun invoke(product: Product) {
        val action = ProductViewed(product)
        actionHandler(action)
    }
}
