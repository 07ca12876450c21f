/*
 * Defines the closed set of events the explore flow can receive, from screen lifecycle and retry
 * to product selection, state loading and toaster display; being sealed, a `when` over it can be
 * exhaustive without an else branch.
 */
package app.explore.action

import app.basket2.ClearBasketEffectBase
import app.checkout.model.FulfillmentMethod
import garritra.LevelUpAnimation
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterNavArgs

sealed class ExploreAction : ClearBasketEffectBase {
    object Close : ExploreAction()
    object Refresh : ExploreAction()
    object Retry : ExploreAction()
    /**
     * Carries both the mode being left and the mode requested.
     */
    class ModeChange(val currentMode: FulfillmentMethod, val targetMode: FulfillmentMethod) : ExploreAction()
    object Reset : ExploreAction()
    class ProductSelected(val product: Product) : ExploreAction()
    object Cancel : ExploreAction()
    class ProductClosed(val product: Product) : ExploreAction()
    class StateLoaded(val state: LevelUpAnimation?) : ExploreAction()
    class ToasterShown(val navArgs: ProductToasterNavArgs?) : ExploreAction()
    object ProductOpened : ExploreAction()
}
