package app.repository

import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import com.dralavia.sdk.internal.repository.data.SlTransferBasketAction
import com.dralavia.sdk.internal.repository.data.SlapiBasketMapper

suspend fun BasketRepository.claimBasket(basketId: String): ClaimedBasket {
    val response = api.claimBasket(basketId)
    // The claimed basket becomes the active one before the result is built; the response basket is
    // mapped once for each.
    activeBasket.value = SlapiBasketMapper.toBasket(response.basket)
    return ClaimedBasket(
        basket = SlapiBasketMapper.toBasket(response.basket),
        action = when (response.action) {
            // Known action strings map to their constants; anything unrecognised becomes Undefined
            // instead of failing.
            SlTransferBasketAction.Basket.value -> SlTransferBasketAction.Basket

            SlTransferBasketAction.Checkout.value -> SlTransferBasketAction.Checkout

            else -> SlTransferBasketAction.Undefined
        },
        countryCode = response.countryCode,
        checkoutItems = response.checkoutItems.map {
            // Each checkout item's id is carried over as the sku.
            SlAdditionalItem(
                sku = it.id,
                quantity = it.quantity,
            )
        },
    )
}
