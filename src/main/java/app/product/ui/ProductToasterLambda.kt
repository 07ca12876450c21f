/*
 * Opens the product toaster. It marks the product as opened and hides the level-up click area,
 * then builds toaster args from the product, the active basket's shopping mode, the UI state's
 * barcode and the given discount price, and navigates with them.
 */
package app.product.ui

import app.basket2.Price
import app.explore.action.ExploreAction
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterNavArgs

internal class ProductToasterLambda(
    private val viewModel: ProductDetailsViewModel,
    private val product: Product,
    private val toasterSource: Price?
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(ExploreAction.ProductOpened)
        viewModel.levelUpAnimationStateFlow.value =
            viewModel.levelUpAnimationStateFlow.value.copy(showClickArea = false)
        // Shopping mode is null when there is no active basket, and barcode is null when there is
        // no UI state, so both pass through as nulls.
        val shoppingMode = viewModel.basketRepository.activeBasketFlow.value?.shoppingMode
        val uiSate = viewModel.uiStateReadOnly.value


        val navArgs = ProductToasterNavArgs(
            product = product,
            shoppingMode = shoppingMode,
            barcode = uiSate?.productBarcode,
            productDiscountPrice = toasterSource,
        )

        // This is the second navigation in this call, and it comes after ProductOpened.
        viewModel.navigateTo(ExploreAction.ToasterShown(navArgs))
    }
}
