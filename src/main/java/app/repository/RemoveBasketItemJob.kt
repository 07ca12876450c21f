package app.repository

import app.analytics.AnalyticsReporter
import app.navigation.ShopAction
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.SlapiBasketMapper

class RemoveBasketItemJob(
    private val repository: BasketRepository,
    private val item: BasketItem,
) {

    suspend fun run(): Basket {
        // Throws before any request if the item has no store id.
        return repository.api.deleteBasketItem(
            item.storeId!!,
            item.id.toInt(),
        ).let {
            SlapiBasketMapper.toBasket(it)
        }.also {
            AnalyticsReporter.logEvent(
                ShopAction.RemoveFromBasket(
                    item.product,
                    it,
                ),
                null,
            )
            // Set only after the delete succeeded and the removal event was logged.
            repository.activeBasket.value = it
        }
    }
}
