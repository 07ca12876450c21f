/*
 * Shows the same product summary as ProductInfoSection, then a store block when
 * showStoreBackButton is set. That block has a store section and an add-to-bag button whose label
 * and loading state come from basket and stock state. Both the limited-reach tap and the button
 * only post actions, either Dismiss or ModeChanged(FromStore). The DeliveryAndPayment tab and the
 * resale footer close the layout.
 */
package app.productdetail

import app.explore.action.ProductSelectionAction
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import ui.button.LoadingState
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.ProductCategory
import app.previews.ColoredSurface
import app.checkout.model.FulfillmentMethod
import app.basket2.Price
import app.productdetails.DetailsTab
import app.productdetails.ProductAccordions as DetailsTabs
import productdetails.AddToBagMode
import productdetails.StoreStock
import productdetails.ViewState
import app.product.showButton as AddToBagButton
import app.product.ProductResaleFooter.resaleFooter as ProductResaleFooter
import app.product.ProductSummary
import app.product.StoreSection
import app.repository.ReachLevel
import app.repository.Store

@Composable
public fun ProductSummarySection(
    viewState: ViewState,
    titlePosition: MutableState<Float>,
    postViewAction: (ProductSelectionAction) -> Unit,
) {
    val productState = viewState.effectiveProductState
    val name = productState.product.name
    val product: Product = productState.product
    val topCategory: ProductCategory? = product.getTopCategory()
    val originalPrice: Price? = product.originalPrice
    val colorName = product.colorName
    val sizeName: String? = product.sizeName?.let { product.getSize().sizeName }
    val composition: String? = product.composition.composition
    val condition: String? = product.extraData.condition
    ProductSummary(
        title = name,
        productCategory = topCategory,
        price = originalPrice,
        colorName = colorName,
        sizeName = sizeName,
        components = composition,
        modifier = Modifier.onGloballyPositioned { titlePosition.value = it.positionInRoot().y },
        articleCondition = condition,
    )
    Spacer(Modifier.height(16.dp))
    // The whole store block, including the surface, the store section and the button, appears only
    // in the store flow.
    if (viewState.showStoreBackButton) {
        ColoredSurface()
        val sectionStore: Store? = viewState.store
        val store: Store? = viewState.store
        // A tap action exists only for a LimitedReach store and posts Dismiss. A null store or any
        // other reach level gives null.
        val onLimitedReachClick: (() -> Unit)? =
            if (store?.reachType == ReachLevel.LimitedReach) { { postViewAction(ProductSelectionAction.Dismiss) } } else null
        // The content lambda reads viewState.store again each time it runs.
        StoreSection(sectionStore, productState.currentStoreStock, { AlneToContent.Content(viewState.store) }, onLimitedReachClick)
        val addingInProgress = viewState.addingProductInProgress
        val storeStock: StoreStock = productState.currentStoreStock
        // Priority goes in-progress add, then resell item already in the basket (Disabled), then
        // stock. If adding is true and isResellInBasket is also true, the result is Loading.
        val loadingState: LoadingState =
            if (addingInProgress) LoadingState.Loading
            else if (viewState.isResellInBasket) LoadingState.Disabled
            else storeStock.availability()
        // If a resell item is already in the basket the button reads AddedToBag. A resell item
        // whose isAvailableFor(true) gives false reads Sold. Because of the == false check, a null
        // answer from isAvailableFor would fall through to AddToBag.
        val mode: AddToBagMode =
            if (viewState.isResellInBasket) AddToBagMode.AddedToBag
            else if (product.isResellItem() && storeStock.stockQuantity.isAvailableFor(true) == false)
                AddToBagMode.Sold
            else AddToBagMode.AddToBag
        // The extra true is an option the full section never passes. A click switches fulfillment
        // to FromStore instead of adding directly.
        AddToBagButton(mode, loadingState, { postViewAction(ProductSelectionAction.ModeChanged(FulfillmentMethod.FromStore)) }, store?.cutOffForToday, true)
        Spacer(Modifier.height(12.dp))
    }
    DetailsTabs(viewState, postViewAction, setOf(DetailsTab.DeliveryAndPayment))
    ProductResaleFooter(viewState.flags.resellImage)
    Spacer(Modifier.height(24.dp))
}
