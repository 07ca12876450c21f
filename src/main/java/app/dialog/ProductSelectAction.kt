/*
 * A callable that passes the wrapped item's product to the selection callback on each invocation.
 */
package app.dialog

import app.checkout.model.ExploreSectionItem
import com.dralavia.sdk.internal.repository.Product

class ProductSelectAction(
    val onProductSelect: (Product) -> Unit,
    val state: ExploreSectionItem,
) : () -> Unit {
    override fun invoke() {
        // The product is read from the state at call time, not when the action is built.
        onProductSelect(state.product)
    }
}
