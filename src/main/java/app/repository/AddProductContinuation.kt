package app.repository

import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.toBasket
import app.navigation.ShopAction
import app.analytics.AnalyticsReporter
import app.checkout.model.FulfillmentMethod

class AddProductContinuation(
    private val repository: BasketRepository,
    private val product: Product,
    private val colorCode: String,
    private val sizeCode: String,
    private val channel: String,
    private val source: FulfillmentMethod,
) {
    suspend fun invoke(): Basket {
        repository.run {
            // A null variantNo throws here, before any basket request is made.
            val basket = api.createBasketItem(
                product.variantNo!!,
                product.season,
                colorCode,
                sizeCode,
                channel,
                source.name
            ).toBasket()
            // Analytics sees the new basket before activeBasket emits it. The same basket is also
            // returned to the caller.
            AnalyticsReporter.logEvent(ShopAction.AddToBasket(product, basket), null)
            activeBasket.emit(basket)
            return basket
        }
    }
}
