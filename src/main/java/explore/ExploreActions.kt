package explore

import app.explore.ui.ExploreAction
import com.dralavia.sdk.internal.repository.Product

/** Explore screen actions that the UI and the view model name alike. */
object SearchClicked : ExploreAction()
object MenuClicked : ExploreAction()
object ScanClicked : ExploreAction()
object StatusBannerClicked : ExploreAction()
object StoreInfoClicked : ExploreAction()
object CoffeeCardClicked : ExploreAction()
object CoffeeCardRetryClicked : ExploreAction()
class SearchQueryClicked(val query: String?) : ExploreAction()
class WishlistClicked(val product: Product) : ExploreAction()
class ProductShown(val productId: String) : ExploreAction()
class LoyaltyCardAdded(val cardNumber: String) : ExploreAction()

// The view model's names for actions the screen sends under other names.
typealias BannerClicked = app.explore.ui.IdentifierAction
typealias ProductClicked = app.explore.ui.ProductSelected
typealias RefreshClicked = app.explore.ui.RetryAction
typealias WelcomeMessageDismissed = app.explore.ui.CloseAction
