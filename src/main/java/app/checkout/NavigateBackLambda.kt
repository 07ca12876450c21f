/*
 * Callback that navigates up one level from the checkout fragment through its NavController.
 */
package app.checkout

import androidx.navigation.fragment.findNavController
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment

internal class NavigateBackLambda(
    private val fragment: CheckoutFragment
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
