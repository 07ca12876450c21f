/*
 * Gives a short details layout: the product header with the resolved price, then four detail tabs
 * and the style-with list, with no selectors or buttons. The header still reports its root y
 * position into titlePosition, and every tab and list action goes through postViewAction.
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
import com.dralavia.sdk.internal.repository.Product
import app.basket2.Price
import app.productdetails.DetailsTab
import app.productdetails.ProductAccordions as DetailsTabs
import productdetails.ViewState
import app.product.ProductSummary as ProductHeader
import app.product.ProductList
import androidx.compose.runtime.collectAsState

/**
 * Product details tab layout: product header, tabs, and similar products.
 */
@Composable
public fun ProductDetailsSection(
    viewState: ViewState,
    titlePosition: MutableState<Float>,
    postViewAction: (ProductSelectionAction) -> Unit,
) {
    Spacer(Modifier.height(20.dp))
    val productState = viewState.effectiveProductState
    val product: Product = productState.product
    val discountPrice: Price? = viewState.productDiscountPrice
    // Same rule as the full section: the view-state discount price first, then the product's
    // discountPrice, else null.
    val price: Price? = discountPrice ?: product.discountPrice
    ProductHeader(
        product,
        Modifier.onGloballyPositioned { titlePosition.value = it.positionInRoot().y },
        price = price
    )
    Spacer(Modifier.height(12.dp))
    // StoreAvailability is always included here, unlike the full section, where it needs
    // showWishlist.
    val tabs = setOf(
        DetailsTab.StoreAvailability,
        DetailsTab.Description,
        DetailsTab.Details,
        DetailsTab.DeliveryAndPayment,
    )
    DetailsTabs(viewState, postViewAction, tabs)
    Spacer(Modifier.height(20.dp))
    // The list recomposes on each styleWith emission through collectAsState.
    ProductList(productState.styleWith.collectAsState().value, postViewAction)
    Spacer(Modifier.height(24.dp))
}
