/*
 * Callback that navigates up only when the current checkout state holds a basket whose item list
 * is empty.
 */
package app.checkout

import androidx.navigation.fragment.findNavController
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment

internal class NavigateIfBasketNotEmpty(
    private val fragment: CheckoutFragment
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val items = viewModel.checkoutState.value
            ?.basket
            ?.items

        // A null state, basket or item list gives null here, which is not true, so no navigation
        // happens.
        if (items?.isEmpty() == true) {
            fragment.findNavController().navigateUp()
        }
    }
}
