package app.product.ui

import app.basket2.Price
import app.explore.action.ExploreAction
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterNavArgs

class ProductToasterLambda(
    private val viewModel: ProductDetailsViewModel,
    private val product: Product,
    private val toasterSource: Price?
) : () -> Unit {
    override fun invoke() {
        // Marks the product opened and hides the click area before the toaster is requested.
        viewModel.onAction(ExploreAction.ProductOpened)
        viewModel.levelUpAnimationStateFlow.value =
            viewModel.levelUpAnimationStateFlow.value.copy(showClickArea = false)
        // shoppingMode stays null when no basket is loaded, and barcode stays null when no UI
        // state exists yet.
        val shoppingMode = viewModel.getBasketSource().basket.value?.shoppingMode
        val uiSate = viewModel.uiStateReadOnly.value


        val navArgs = ProductToasterNavArgs(
            product = product,
            shoppingMode = shoppingMode,
            barcode = uiSate?.productBarcode,
            source = toasterSource,
        )

        viewModel.onAction(ExploreAction.ToasterShown(navArgs))
    }
}
