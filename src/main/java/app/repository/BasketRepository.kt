/*
 * Keeps the current basket in a state flow and replaces it after each basket call to the service
 * succeeds. Methods built on wrapApiCall return a Result. The pause, unpause, remove and mode
 * methods return a Basket directly, with no wrapApiCall around the service call. Fetches treat a
 * NotFound error as having no basket: they clear the flow and succeed with null.
 */
package app.repository

import app.checkout.model.FulfillmentMethod
import app.dralavia.api.DralaViaApiService
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.SlapiBasketMapper
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.repository.data.ClaimedBasket
import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import com.dralavia.sdk.internal.repository.data.SlTransferBasketAction
import com.dralavia.sdk.internal.repository.data.toBasket
import com.dralavia.slapi.model.SlapiTransferableItem
import app.analytics.AnalyticsReporter
import app.navigation.ShopAction
import kotlinx.coroutines.flow.MutableStateFlow

class BasketRepository(
    val api: DralaViaApiService,
) : ScopedRepository() {
    /**
     * Null means no basket is currently known; every successful basket call overwrites it.
     */
    val activeBasket = MutableStateFlow<Basket?>(null)
    /**
     * This is the same flow object under a second name, so a write through either name is seen
     * through both.
     */
    val activeBasketFlow: MutableStateFlow<Basket?> = activeBasket

    suspend fun addItem(
        product: Product,
        source: FulfillmentMethod,
        colorCode: String? = null,
        sizeCode: String? = null,
        channel: String? = null,
    ): Result<Basket> {
        return wrapApiCall {
            // The !! on variantNo throws when the product has none, before any request is sent.
            val basket = SlapiBasketMapper.toBasket(
                api.createBasketItem(product.variantNo!!, product.season, colorCode, sizeCode, channel, source.name),
            )
            // The event is logged only after mapping succeeds, and before the flow is updated.
            AnalyticsReporter.logEvent(ShopAction.AddToBasket(product, basket), null)
            activeBasket.value = basket
            return@wrapApiCall basket
        }
    }

    suspend fun deleteBasket(basketId: String): Result<Unit> {
        return wrapApiCall {
            api.deleteBasket(basketId)
            // The flow is cleared only after the delete call returns; the block's Unit comes from
            // this call.
            clearActiveBasket()
        }
    }

    /**
     * With no active basket there is nothing to delete, so this succeeds without calling the
     * service.
     */
    suspend fun cancelCheckout(): Result<Unit> = activeBasket.value?.let { deleteBasket(it.id) } ?: Result.Success(Unit)

    /**
     * Going through updateActiveBasket turns a NotFound error into Success(null) and clears the
     * flow.
     */
    suspend fun fetchActiveBasket(): Result<Basket?> = updateActiveBasket(
        wrapApiCall {
            SlapiBasketMapper.toBasket(api.getBasketForCurrentStore(null))
        },
    )

    /**
     * Behaves like fetchActiveBasket, but for an explicit store code.
     */
    suspend fun fetchBasket(storeCode: String): Result<Basket?> = updateActiveBasket(
        wrapApiCall {
            SlapiBasketMapper.toBasket(api.getBasket(storeCode, null))
        },
    )

    suspend fun clearActiveBasket() {
        activeBasket.value = null
    }

    suspend fun transferBasketToStore(storeId: String): Result<Basket?> {
        // With no active basket there is nothing to move, so this fetches the target store's
        // basket instead.
        val id = activeBasket.value?.id ?: return fetchBasket(storeId)
        val res = wrapApiCall {
            val basket = SlapiBasketMapper.toBasket(api.transferBasketToStore(id, storeId))
            // The flow is set only when the transfer call and its mapping both succeed.
            activeBasket.value = basket
            basket
        }
        // Re-wrap as a result of a nullable basket
        return when (res) {
            is Result.Success -> Result.Success(res.value)
            is Result.Failure -> Result.Failure(res.error)
        }
    }

    suspend fun unPauseItemInBasket(item: BasketItem): Basket {
        // The !! on storeId and toInt() on the id throw for a missing store or a non-numeric id,
        // before the call. The flag is false here and true in pauseBasketItem.
        val r = api.toggleBasketItem(item.storeId!!, item.id.toInt(), false).toBasket()
        AnalyticsReporter.logEvent(
            ShopAction.UnpauseItem(
                product = item.product,
                basket = r
            ),
            null
        )
        activeBasket.value = r
        return r
    }

    suspend fun pauseBasketItem(item: BasketItem): Basket {
        // This uses the same toggle call as unPauseItemInBasket, with the flag set to true, and
        // has the same throwing preconditions on storeId and id.
        return api.toggleBasketItem(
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
            activeBasket.value = it
        }
    }

    suspend fun removeBasketItem(item: BasketItem): Basket {
        // Like pausing, this needs a non-null storeId and a numeric id.
        return api.deleteBasketItem(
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
            activeBasket.value = it
        }
    }

    suspend fun updateBasketMode(basketId: String, mode: FulfillmentMethod): Basket {
        // Nothing is wrapped, so a failure leaves the flow as it was.
        val result = api.updateBasket(basketId = basketId, shoppingMode = mode.name).toBasket()
        activeBasket.value = result
        return result
    }

    suspend fun claimBasket(basketId: String): Result<ClaimedBasket> = wrapApiCall {
    val response = api.claimBasket(basketId)
    // The response basket is mapped once for the flow here and mapped again for the returned
    // ClaimedBasket.
    activeBasket.value = SlapiBasketMapper.toBasket(response.basket)
    ClaimedBasket(
        basket = SlapiBasketMapper.toBasket(response.basket),
        action = when (response.action) {
            SlTransferBasketAction.Basket.value -> SlTransferBasketAction.Basket

            SlTransferBasketAction.Checkout.value -> SlTransferBasketAction.Checkout

            else -> SlTransferBasketAction.Undefined
        },
        countryCode = response.countryCode,
        shoppingBags = response.checkoutItems.map {
            // Only the id and quantity of each checkout item are kept.
            SlAdditionalItem(
                id = it.id,
                quantity = it.quantity,
            )
        },
    )
    }

    /**
     * Only the id and quantity of each item are sent, in list order. An empty list still sends the
     * request, with no items. The result is the transfer URL.
     */
    suspend fun transferBasket(basketId: String, action: String, items: List<SlAdditionalItem>): Result<String> = wrapApiCall {
        api.initiateBasketTransfer(
            basketId = basketId,
            action = action,
            checkoutItems = items.map { item ->
                SlapiTransferableItem(
                    id = item.id,
                    quantity = item.quantity,
                )
            },
        )
    }

    /**
     * Any success, null included, replaces the flow. For example, a fetch failing with NotFound
     * gives Success(null) and an empty flow, while any other error leaves the flow as it was and
     * is passed on unchanged.
     */
    private suspend fun updateActiveBasket(result: Result<Basket?>): Result<Basket?> {
        return when (result) {
            is Result.Success -> {
                activeBasket.value = result.value
                Result.Success(result.value)
            }
            is Result.Failure -> {
                if (result.error is ApiError.ApiFailure.NotFound) {
                    activeBasket.value = null
                    Result.Success(null)
                } else {
                    Result.Failure(result.error)
                }
            }
        }
    }
}
