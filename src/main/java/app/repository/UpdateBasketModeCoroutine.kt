package app.repository

import app.checkout.model.FulfillmentMethod
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.toBasket

class UpdateBasketModeCoroutine(
    private val repository: BasketRepository,
    private val storeId: String,
    private val mode: FulfillmentMethod
) {
    /**
     * Sends the mode by enum name. The active basket is replaced only when the call succeeds.
     */
    operator suspend fun invoke(): Basket {
        val result = repository.api.updateBasket(storeId = storeId, mode = mode.name).toBasket()
        repository.activeBasket.value = result
        return result
    }
}
