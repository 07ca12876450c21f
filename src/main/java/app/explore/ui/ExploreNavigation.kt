/*
 * Navigation targets of the explore screen, as subclasses of one abstract class that also counts
 * as a ClearBasketEffectBase effect. The objects carry no data. ShowMessage, ProductDetails and
 * OpenLink carry a nullable store, a product and a nullable URL.
 */
package app.explore.ui

import app.basket2.ClearBasketEffectBase
import app.config.PromotedStore
import com.dralavia.sdk.internal.repository.Product

/** Where the explore screen goes next; ExploreFragment handles each kind. */
abstract class ExploreNavigation : ClearBasketEffectBase

class ShowMessage(val args: PromotedStore?) : ExploreNavigation()
object NoOpAction : ExploreNavigation()
class ProductDetails(val product: Product) : ExploreNavigation()
class OpenLink(val url: String?) : ExploreNavigation()
object ExploreNavigateBack : ExploreNavigation()
object ExploreNoOpAction : ExploreNavigation()
object ExploreReload : ExploreNavigation()
