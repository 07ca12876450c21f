package app.repository

import app.checkout.model.FulfillmentMethod
import app.dralavia.api.DralaViaApiService
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.repository.data.Basket
import com.dralavia.sdk.internal.repository.data.SlapiBasketMapper
import kotlinx.coroutines.flow.MutableStateFlow

class BasketRepository(
    val api: DralaViaApiService,
) : ScopedRepository() {
    val activeBasket = MutableStateFlow<Basket?>(null)
    val activeBasketFlow: MutableStateFlow<Basket?> = activeBasket

    /**
     * Adds exactly one unit of the product. On success, the basket the server returns becomes the
     * active one.
     */
    suspend fun addItem(
        product: Product,
        source: FulfillmentMethod,
        colorCode: String? = null,
        sizeCode: String? = null,
        channel: String? = null,
    ): Result<Basket> {
        return wrapApiCall {
            val basket = SlapiBasketMapper.toBasket(
                api.createBasketItem(product.variantNo!!, product.season, colorCode, sizeCode, channel, source.name),
            )
            // This line is skipped if the call or the mapping throws, so the previous active
            // basket stays in place.
            activeBasket.value = basket
            return@wrapApiCall basket
        }
    }

    suspend fun deleteBasket(basketId: String): Result<Unit> {
        return wrapApiCall {
            api.deleteBasket(basketId)
            // This runs only after the delete call returns, so a delete that throws leaves the
            // active basket as it was.
            clearActiveBasket()
        }
    }

    suspend fun fetchActiveBasket(): Result<Basket?> = updateActiveBasket(
        wrapApiCall {
            SlapiBasketMapper.toBasket(api.getBasketForCurrentStore(null))
        },
    )

    suspend fun fetchBasket(basketId: String): Result<Basket?> = updateActiveBasket(
        wrapApiCall {
            SlapiBasketMapper.toBasket(api.getBasketForCurrentStore(basketId))
        },
    )

    suspend fun clearActiveBasket() {
        activeBasket.value = null
    }

    suspend fun transferBasketToStore(storeId: String): Result<Basket?> {
        // With no active basket, no transfer call is made and the result comes from fetchBasket
        // instead.
        val id = activeBasket.value?.id ?: return fetchBasket(storeId)
        val res = wrapApiCall {
            val basket = SlapiBasketMapper.toBasket(api.transferBasketToStore(id, storeId))
            activeBasket.value = basket
            basket
        }
        // Re-wrap as a result of a nullable basket
        return when (res) {
            is Result.Success -> Result.Success(res.value)
            is Result.Failure -> Result.Failure(res.error)
        }
    }

    /**
     * A not-found error means there is no basket. The active basket is then cleared and success
     * with null is returned. Any other error leaves the active basket unchanged.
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
