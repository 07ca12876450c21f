package app.repository

import app.analytics.AnalyticsReporter
import app.navigation.ShopAction
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.SlapiBasketMapper

class PauseBasketItemJob(
    private val repository: BasketRepository,
    private val item: BasketItem,
) {

    suspend fun run(): Basket {
        // Throws before any request if the item has no store id.
        return repository.api.toggleBasketItem(
            item.storeId!!,
            item.id.toInt(),
            true,
        ).let {
            SlapiBasketMapper.toBasket(it)
        }.also {
            AnalyticsReporter.logEvent(
                ShopAction.PauseItem(
                    item.product,
                    it,
                ),
                null,
            )
            // Set only after the request succeeded and the pause event was logged.
            repository.activeBasket.value = it
        }
    }
}
