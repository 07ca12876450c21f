/*
 * Adapts a selection-action callback into a no-argument lambda that always sends Confirm.
 */
package app.product.ui

import app.explore.action.ProductSelectionAction

class ProductDetailsEventLambda(
    private val onEvent: (ProductSelectionAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ProductSelectionAction.Confirm)
    }
}
