package app.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.explore.action.ProductSelectionAction
import app.productdetails.ExpandableProductSection
import com.hm.monki.monkispace.R
import productdetails.ViewState

/** The store availability accordion: stock, pick-up and delivery in the selected store; the delivery line opens the post-code sheet. */
@Composable
fun ProductSection(
    viewState: ViewState,
    selected: Boolean,
    onClick: () -> Unit,
    postViewAction: (ProductSelectionAction) -> Unit,
) {
    ExpandableProductSection(
        title = stringResource(R.string.sl_alneToModal_selectedStore_label),
        expanded = selected,
        onClick = onClick,
    ) {
        StoreSection(viewState.store, viewState.effectiveProductState.currentStoreStock) {
            postViewAction(ProductSelectionAction.Clear)
        }
    }
}
