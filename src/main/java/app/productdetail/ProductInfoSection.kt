/*
 * Shows the product's own fields through ProductSummary, including category, original price,
 * color, size, composition and condition. After it comes only the DeliveryAndPayment tab and a
 * resale footer driven by viewState.flags.resellImage. Nothing here changes the selection. The
 * title position is reported into titlePosition for the caller.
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
import com.dralavia.sdk.internal.repository.ProductCategory
import app.basket2.Price
import app.productdetails.DetailsTab
import app.productdetails.ProductAccordions as DetailsTabs
import productdetails.ViewState
import app.product.ProductResaleFooter.resaleFooter as ProductResaleFooter
import app.product.ProductSummary

/**
 * Product info section: product summary, tabs, and resale footer.
 */
@Composable
public fun ProductInfoSection(
    viewState: ViewState,
    titlePosition: MutableState<Float>,
    postViewAction: (ProductSelectionAction) -> Unit,
) {
    val productState = viewState.effectiveProductState
    val name = productState.product.name
    val product: Product = productState.product
    val topCategory: ProductCategory? = product.getTopCategory()
    // Only originalPrice is shown, so neither viewState.productDiscountPrice nor the product
    // discount is used in this layout.
    val originalPrice: Price? = product.originalPrice
    val colorName = product.colorName
    // product.sizeName is only checked for null; the text shown comes from getSize().sizeName. If
    // sizeName is null, getSize is never called and no size is shown.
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
    // DeliveryAndPayment is the only tab offered in this layout.
    DetailsTabs(viewState, postViewAction, setOf(DetailsTab.DeliveryAndPayment))
    ProductResaleFooter(viewState.flags.resellImage)
    Spacer(Modifier.height(24.dp))
}
