/*
 * Sends a stored action's target mode to the fragment view model's add-to-bag handler each time it
 * is invoked.
 */
package app.product.ui

import app.explore.action.ExploreAction
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment

internal class ProductDetailsActionInvoker(
    private val fragment: ProductDetailsFragment,
    private val action: ExploreAction
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless the action is a ModeChange.
        fragment.viewModel.onAddToBagButtonClicked((action as ExploreAction.ModeChange).targetMode)
    }
}
