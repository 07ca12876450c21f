/*
 * Handles a touch on the product details view through the discount view model. It navigates to the
 * offers action, hides the click area in the state holder and then performs a click.
 */
package app.product.ui

import android.view.MotionEvent
import android.view.View
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import garritra.ToProductOffers as DiscountAnimationAction

internal class ProductDetailsStateClickListener(private val fragment: ProductDetailsFragment) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // DiscountAnimationAction is the import alias for ToProductOffers, passed as an object
        // rather than a constructed value.
        fragment.discountViewModel.navigateTo(DiscountAnimationAction)
        fragment.discountViewModel.stateHolder.value =
            fragment.discountViewModel.stateHolder.value.copy(showClickArea = false)
        view.performClick()
        // notify event dispatcher that the event was handled
        return true
    }
}
