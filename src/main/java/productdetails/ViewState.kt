/*
 * Holds the state of a product details view and derives its display values once, at construction.
 * Flags carries the mode and visibility switches; the derived values read the constructor
 * properties, and the init block sets the add-to-bag button after them, because Kotlin runs
 * initializers in declaration order. Only isResellInBasket is recomputed on each read.
 */
package productdetails

import app.basket2.Price
import app.checkout.model.FulfillmentMethod
import app.repository.Store
import com.dralavia.sdk.internal.common.isInBasket
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.data.Basket
import ui.button.LoadingState

data class ViewState(
    val store: Store?,
    val productTree: ProductDetailsTree?,
    val selectedProductState: ProductState,
    val productDiscountPrice: Price?,
    val showStockInAllStoresButton: Boolean,
    val showAddToBagDialog: Boolean,
    val basket: Basket?,
    val productBarcode: ProcessedBarcode?,
    val addingProductInProgress: Boolean,
    val flags: Flags,
) {

    data class Flags(
        val shoppingMode: FulfillmentMethod = FulfillmentMethod.InStore,
        val showBackButton: Boolean = false,
        val colorSelectorVisible: Boolean = true,
        val resellImage: Int? = null,
        val showStock: Boolean = false,
        val showWishlist: Boolean = true,
    )

    /**
     * In InStore mode with a product tree and no stock shown (no colour or size picker), the tree's
     * default state replaces the selected one. Otherwise the selected state is used.
     */
    val effectiveProductState =
        when {
            flags.shoppingMode == FulfillmentMethod.InStore && productTree != null && !flags.showStock ->
                productTree.selectDefaultState(flags.shoppingMode)

            else -> selectedProductState
        }

    val productState = selectedProductState

    /**
     * Showing stock also counts as from-store, even when the mode is InStore.
     */
    val isFromStore = flags.shoppingMode == FulfillmentMethod.FromStore || flags.showStock

    val showOnlineOnly = flags.showStock && selectedProductState.product.isOnlineOnly().not()

    val showWishlist = flags.showWishlist

    /**
     * A null store counts as not online.
     */
    val isOnlineStore = store?.shipFromStoreAvailable == true

    val showStoreBackButton =
        isOnlineStore && flags.shoppingMode == FulfillmentMethod.FromStore

    val addToBagButton: AddToBagButtonState

    init {
        // Without a barcode, or when the scanned item is already in the basket,
        // the button shows the disabled "added" state
        val itemAdded =
            basket != null &&
                productBarcode is ProcessedBarcode.DataMatrix &&
                productBarcode.isInBasket(
                    basket,
                )

        // E.g. a DataMatrix barcode with a null basket leaves itemAdded false, so the button is
        // Enabled in AddToBag mode; the same barcode found in the basket gives Disabled in
        // AddedToBag mode.
        addToBagButton =
            if (productBarcode != null && !itemAdded) {
                AddToBagButtonState(
                    state = LoadingState.Enabled,
                    mode = AddToBagMode.AddToBag,
                )
            } else {
                AddToBagButtonState(
                    state = LoadingState.Disabled,
                    mode = AddToBagMode.AddedToBag,
                )
            }
    }

    /**
     * Uses the effective state's product, so in InStore mode without shown stock it checks the
     * tree's default product; matching is by equality against each basket item's product, and a
     * null basket or item list gives false.
     */
    val isResellInBasket: Boolean
        get() {
            val product = effectiveProductState.product
            return product.isResellItem() &&
                    basket?.items?.map { item -> item.product }?.any { it == product }
                        ?: false
        }

    /**
     * Builds a minimal state with no store, tree, discount or basket, no dialogs and nothing in
     * progress, so effectiveProductState is always the given productState here.
     */
    constructor(
        productState: ProductState,
        barcode: ProcessedBarcode?,
        flags: Flags,
    ) : this(
        null,
        null,
        productState,
        null,
        false,
        false,
        null,
        barcode,
        false,
        flags,
    )
}
