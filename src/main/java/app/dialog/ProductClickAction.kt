/*
 * A callable that passes the wrapped item's product to the click callback on each invocation.
 */
package app.dialog

import app.checkout.model.ExploreSectionItem
import com.dralavia.sdk.internal.repository.Product

class ProductClickAction(
    val onProductClick: (Product) -> Unit,
    val state: ExploreSectionItem,
) : () -> Unit {
    override fun invoke() {
        // The product is read from the state at call time, not when the action is built.
        onProductClick(state.product)
    }
}
