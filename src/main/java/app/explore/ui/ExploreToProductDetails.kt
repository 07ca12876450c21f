/*
 * NavDirections for the exploreToProductDetails action, which puts the arguments in a Bundle under
 * the key "navArgs".
 */
package app.explore.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import com.hm.monki.monkispace.R

/** Explore to a product's details. */
data class ExploreToProductDetails(val navArgs: ProductDetailsNavArgs) : NavDirections {
    override val actionId: Int get() = R.id.exploreToProductDetails
    /**
     * The target must read the same "navArgs" key. bundleOf throws if ProductDetailsNavArgs is not
     * a type a Bundle can hold.
     */
    override val arguments get() = bundleOf("navArgs" to navArgs)
}
