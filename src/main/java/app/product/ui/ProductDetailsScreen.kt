/*
 * Lays the screen out as a scrolling column over an optional fixed bar: the image carousel with
 * its action buttons, then one of three sections chosen from the view state. Every tap goes out
 * through postViewAction, and all three sections get the same remembered title position.
 */
package app.product.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.checkout.model.FulfillmentMethod
import app.explore.action.ProductSelectionAction
import app.product.ProductImageCarousel
import app.product.showAddToBagButton
import app.productdetail.FullProductSection
import app.productdetail.ProductDetailsSection
import app.productdetail.ProductSummarySection
import app.ui.product.WishlistButton
import com.hm.monki.monkispace.R
import productdetails.ViewState

/**
 * Product details of generation A (productdetails.ViewState and the app/productdetail sections): images with the
 * wishlist and share buttons, then the full section from a store, the summary section for a resell item in the store
 * and the details section for any other item in the store, which also gets the add-to-bag bar.
 */
@Composable
fun ProductScreen(uiState: ViewState, postViewAction: (ProductSelectionAction) -> Unit) {
    val productState = uiState.effectiveProductState
    // Holds a float, starting at 0, that survives recompositions and is passed to whichever
    // section branch shows.
    val titlePosition = remember { mutableFloatStateOf(0f) }
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the scrolling part all the height left after the add-to-bag bar, so the
        // bar stays fixed at the bottom while the content scrolls.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            ProductImageCarousel(productState.imageUrls, productState.discountLabel, productState.tags, actions = {
                if (uiState.showWishlist) {
                    // isWishlistItem is a state flow; collecting it here lets the heart follow
                    // wishlist changes without a new view state.
                    val isWishlistItem by productState.isWishlistItem.collectAsState()
                    WishlistButton(
                        isWishlisted = isWishlistItem,
                        isEnabled = productState.isWishlistable,
                        onClick = ProductDetailsEventLambda(postViewAction),
                    )
                }
                IconButton(onClick = OnlineUrlOpener(productState, LocalContext.current)) {
                    Icon(painterResource(R.drawable.sl_ic_share_small), stringResource(R.string.sl_general_share_action))
                }
            })
            // Order matters: a store item takes the full section even when it is a resell item,
            // because isFromStore is tested first.
            when {
                uiState.isFromStore -> FullProductSection(uiState, titlePosition, postViewAction)
                productState.product.isResellItem() -> ProductSummarySection(uiState, titlePosition, postViewAction)
                else -> ProductDetailsSection(uiState, titlePosition, postViewAction)
            }
        }
        // Store items get no add-to-bag bar; for other items the bar's callback switches
        // fulfilment to in-store.
        if (!uiState.isFromStore) {
            showAddToBagButton(uiState.addToBagButton.mode, uiState.addToBagButton.state, {
                postViewAction(ProductSelectionAction.ModeChanged(FulfillmentMethod.InStore))
            })
        }
    }
}
