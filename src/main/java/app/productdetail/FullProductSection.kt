/*
 * Builds the full product detail column from one ViewState: color swatches, size list, an optional
 * in-store add-to-bag button, the buy-at section, detail tabs and a style-with product list.
 * Product data comes from viewState.effectiveProductState and the nullable productTree, so the
 * selectors get nulls when the tree is missing. The callbacks here only wrap postViewAction with a
 * ProductSelectionAction, so the caller owns every state change. The header writes its root y
 * position into titlePosition after each layout, which lets the caller follow where the title
 * sits.
 */
package app.productdetail

import app.explore.action.ProductSelectionAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import ui.button.LoadingState
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductSize
import app.checkout.model.FulfillmentMethod
import app.basket2.Price
import app.productdetails.ColorSelector
import app.productdetails.DetailsTab
import app.productdetails.ProductAccordions as DetailsTabs
import app.productdetails.ProductAccordions
import app.productdetails.SizeSelectorList as SizeSelector
import productdetails.AddToBagMode
import productdetails.ViewState
import app.product.showButton as AddToBagButton
import app.product.ProductBuyAtSection.productBuyAtSection as ProductBuyAtSection
import app.product.ProductSummary as ProductHeader
import app.product.ProductList
import androidx.compose.runtime.collectAsState
import app.repository.Store

/**
 * Full product detail layout: color selector, size selector, buy section,
 * tabs, and similar products.
 */
@Composable
public fun FullProductSection(
    viewState: ViewState,
    titlePosition: MutableState<Float>,
    postViewAction: (ProductSelectionAction) -> Unit,
) {
    val productState = viewState.effectiveProductState
    val productTree = viewState.productTree
    // Swatches can only be picked when the view came from a store (isFromStore); otherwise the
    // selector just shows the current color.
    if (viewState.flags.colorSelectorVisible) {
        ColorSelector(
            swatches = productTree?.swatchesWithImages,
            selectedSwatch = productTree?.findColorSwatch(productState),
            showTitle = false,
            showColorName = false,
            showError = false,
            selectable = viewState.isFromStore,
            onSwatchClick = { swatch -> postViewAction(ProductSelectionAction.ColorSelected(swatch)) },
        )
    }
    Spacer(Modifier.height(4.dp))
    // The extra 12dp gap shows when the selector is hidden or has no swatches to draw. If the flag
    // is on and productTree is null, the result is true through ?: true. With an empty swatch list
    // it is also true, and with a non-empty list it is false.
    val showSpacer = !viewState.flags.colorSelectorVisible || (productTree?.swatchesWithImages?.isEmpty() ?: true)
    AnimatedVisibility(visible = showSpacer) {
        Spacer(Modifier.height(12.dp))
    }
    val product: Product = productState.product
    val discountPrice: Price? = viewState.productDiscountPrice
    // A discount price set on the view state wins over the product's own discountPrice, and if
    // both are null the header gets no price.
    val price: Price? = discountPrice ?: product.discountPrice
    ProductHeader(
        product,
        Modifier.onGloballyPositioned { titlePosition.value = it.positionInRoot().y },
        false,
        price
    )
    Spacer(Modifier.height(16.dp))
    // Both are null when productTree is null, so SizeSelector must cope with having no variants
    // and no selection.
    val sizeVariants = productTree?.let { it.getSizedVariants(productState) }
    val size: ProductSize? = productTree?.getSelectedSize(productState)
    val isNotOnlineOnly = productState.isNotOnlineOnly
    SizeSelector(sizeVariants, size, isNotOnlineOnly, { selectedSize -> postViewAction(ProductSelectionAction.SizeSelected(selectedSize)) }, viewState.showStoreBackButton)
    // The StoreAvailability accordion depends on showWishlist, not on any store flag, and it sits
    // apart from the main tabs below.
    if (viewState.showWishlist) {
        ProductAccordions(viewState, postViewAction, setOf(DetailsTab.StoreAvailability))
    }
    // Online-only products never get the in-store button, even inside the store flow.
    if (viewState.showStoreBackButton && !productState.product.isOnlineOnly()) {
        // An add already in progress overrides the stock-based state, so the button shows loading
        // until viewState.addingProductInProgress clears.
        val loadingState: LoadingState =
            if (viewState.addingProductInProgress) LoadingState.Loading else productState.currentStoreStock.availability()
        val mode = AddToBagMode.AddToBag
        val store: Store? = viewState.store
        // The mode is always AddToBag here. A click switches fulfillment to FromStore through
        // ModeChanged instead of adding directly, and cutOffTime is null when no store is set.
        AddToBagButton(
            buttonMode = mode,
            loadingState = loadingState,
            onClick = { postViewAction(ProductSelectionAction.ModeChanged(FulfillmentMethod.FromStore)) },
            cutOffTime = store?.cutOffForToday,
        )
        Spacer(Modifier.height(12.dp))
    }
    Spacer(Modifier.height(8.dp))
    // The lambda below reads selectedState.product when it is clicked, not when it is composed.
    val selectedState = productState
    val selectedProduct = selectedState.product
    ProductBuyAtSection(
        selectedProduct,
        { postViewAction(ProductSelectionAction.ProductChosen(selectedState.product)) },
        Modifier.padding(horizontal = 20.dp),
    )
    Spacer(Modifier.height(32.dp))
    // StoreAvailability is left out of this set because it is only shown above, behind
    // showWishlist.
    val tabs = setOf(DetailsTab.Description, DetailsTab.Details, DetailsTab.DeliveryAndPayment)
    DetailsTabs(viewState, postViewAction, tabs)
    Spacer(Modifier.height(20.dp))
    // collectAsState subscribes to styleWith, so the list recomposes whenever that flow emits.
    ProductList(selectedState.styleWith.collectAsState().value, postViewAction)
    Spacer(Modifier.height(24.dp))
}
