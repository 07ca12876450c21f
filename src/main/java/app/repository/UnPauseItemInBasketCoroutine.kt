package app.repository

import app.analytics.AnalyticsReporter
import app.navigation.ShopAction
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.toBasket

/**
 * Unpauses one basket item and publishes the basket the server returns.
 */
class UnPauseItemInBasketCoroutine(
    private val repository: BasketRepository,
    private val item: BasketItem
) {
    operator suspend fun invoke(): Basket {
        // Throws if item.storeId is null. The item id is sent as an Int and the flag as false.
        val r = repository.api.toggleBasketItem(item.storeId!!, item.id.toInt(), false).toBasket()
        AnalyticsReporter.logEvent(
            ShopAction.UnpauseItem(
                item = item.product,
                basket = r
            ),
            null
        )
        // Runs only after the call and the event succeed, so a failure leaves the active basket
        // unchanged.
        repository.activeBasket.value = r
        return r
    }
}
