package app.navigation

import app.repository.Store
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket

/**
 * Action triggered by the user whilst in the Shop UI
 */
sealed class ShopAction {
    /**
     * User has changed the store in the location UX
     */
    data class SelectStore(val store: Store) : ShopAction()

    /**
     * User has created and selected the store in the location UX
     */
    data class ChangeStore(val store: Store) : ShopAction()

    /**
     * User has requested to add product to basket
     */
    data class AddToBasket(val product: Product, val basket: Basket? = null) : ShopAction()

    /**
     * User has requested to remove product from basket
     */
    data class RemoveFromBasket(val product: Product, val basket: Basket? = null) : ShopAction()

    /**
     * Basket is being transferred to another user
     */
    data class BasketTransferBegin(val basket: Basket? = null) : ShopAction()

    /**
     * User has requested to scan a product into the basket
     */
    data class ScanBegin(val barcode: ProcessedBarcode? = null) : ShopAction()

    /**
     * Product barcode has been successfully scanned in
     */
    data class ScanComplete(val barcode: ProcessedBarcode, val product: Product) : ShopAction()

    /**
     * Error occured whilst trying to scan product
     */
    data class ScanError(val barcode: ProcessedBarcode, val message: String?) : ShopAction()


    /**
     * Progress made with the merchant purchase
     */
    data class PurchaseComplete(val success: Boolean, val basket: Basket? = null) : ShopAction()

    /**
     * An API call has failed with an unhandled exception
     */
    data class UnhandledApiException(val exception: java.lang.Exception? = null) : ShopAction()

    /**
     * User has entered a store
     */
    data class EnterStore(val store: Store) : ShopAction()

    /**
     * User has exited a store
     */
    data class ExitStore(val store: Store) : ShopAction()

    /**
     * User has viewed a store via the store QR code
     */
    data class ScannedStoreQr(val store: Store) : ShopAction()

    /**
     * User wishes to view the basket
     */
    data class ViewBasket(val basket: Basket? = null) : ShopAction()

    /**
     * User wishes to view an item in full
     */
    data class ViewItem(val product: Product) : ShopAction()

    /**
     * User wishes to search for the item
     */
    data class Search(val term: String, val suggested: Boolean) : ShopAction()

    /**
     * User wishes to browse a category
     */
    data class BrowseCategory(val category: String) : ShopAction()

    /**
     * User has logged out
     */
    data class Logout(val success: Boolean = true) : ShopAction()

    /**
     * User has set their User ID
     */
    data class SetUserId(val userId: String) : ShopAction()

    /**
     * User has set location permission
     */
    data class LocationPermission(val granted: Boolean) : ShopAction()

    /**
     * User wishes to navigate back
     */
    object Back : ShopAction()

    /**
     * User has begun an in-app checkout
     */
    data class InAppCheckout(val guest: Boolean, val basket: Basket?): ShopAction()

    /**
     * User has visited the website
     */
    data class VisitWeb(val url: String?, val product: Product?) : ShopAction()

    /**
     * User has claimed a basket
     */
    data class BasketClaimSuccess(val basket: Basket?): ShopAction()

    /**
     * User has failed to claim a basket
     */
    data class BasketClaimFailed(val error: String?): ShopAction()

    /**
     * User has deleted a basket
     */
    data class BasketDelete(val basket: Basket): ShopAction()

    /**
     * User wishes to tidy the navigation stack
     */
    object Reset : ShopAction()

    /**
     * User wishes to dismiss the current UX flow
     */
    object Dismiss : ShopAction()

    /**
     * User wishes to retry the last navigation action
     */
    object Retry : ShopAction()

    /**
     * User wishes to refresh the current content
     */
    object Refresh : ShopAction()

    /**
     * User wishes to add the item to their wishlist
     */
    data class AddToWishlist(val product: Product) : ShopAction()
    /**
     * User wishes to remove the item from their wishlist
     */
    data class RemoveFromWishlist(val product: Product) : ShopAction()
    /**
     * User wishes to share the item
     */
    data class ShareItem(val product: Product) : ShopAction()
    /**
     * User wishes to pause the item in their profile
     */
    data class PauseItem(val product: Product, val basket: Basket? = null) : ShopAction()
    /**
     * User wishes to resume the item in their profile
     */
    data class UnpauseItem(val product: Product, val basket: Basket? = null) : ShopAction()
}
