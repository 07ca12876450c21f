package api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiDeleteBasketItem
import com.dralavia.slapi.model.SlapiSubmitAdditionalPaymentDetails
import com.dralavia.slapi.model.SlapiToggleBasketItem
import com.dralavia.slapi.model.SlapiTransferBasketToStoreRequest
import configuration.ApiConfig
import errors.ApiErrors
import retrofit2.Retrofit

/**
 * Wraps each endpoint call the same way: a non-2xx response throws ApiErrors.fromResponse, and a
 * null result throws even after HTTP success.
 */
class DralaViaApiService(
    private val config: ApiConfig,
    private val httpClient: Retrofit,
    private val velnoRo: Boolean = false,
    private var tokenProvider: (suspend () -> String?)? = null,
    private var customerIdProvider: (suspend () -> String?)? = null,
    private var accessTokenProvider: (suspend () -> String?)? = null

) {
    suspend fun submitAdditionalPaymentDetails(paymentDetails: Map<*, *>): Map<*, *> {
        val response = getCoreApi().submitPaymentDetails(
            headers = getHeaders(),
            data = SlapiSubmitAdditionalPaymentDetails(
                clientId = config.clientId,
                brand = config.brand,
                userJwt = requireNotNull(getUserToken()),
                paymentDetails = paymentDetails
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.fromResponse(response)
        }
        // Only the outer type is checked at runtime; the type argument is not. A missing body
        // fails this cast.
        val body = response.body() as SlapiBaseResponse<Map<*, *>>
        return body.result ?: throw Exception("API result predicate is false")
    }

    suspend fun deleteBasketItem(storeId: String, itemRowPosition: Int): SlapiBasket {
        val response = getBasketApi().deleteBasketItem(
            endpoint = if (velnoRo) {
                "v1/personalShopper/basket/items"
            } else {
                "v1/basket/items"
            },
            apiKey = config.apiKey(),
            data = SlapiDeleteBasketItem(
                clientId = config.clientId,
                brand = config.brand,
                storeId = storeId,
                userJwt = getUserToken(),
                itemRowPosition = itemRowPosition
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.fromResponse(response)
        }
        val body = response.body() as SlapiBaseResponse<SlapiBasket>
        return body.result ?: throw Exception("API result predicate is false")
    }

    suspend fun toggleBasketItem(
        storeId: String,
        itemRowPosition: Int,
        isPaused: Boolean
    ): SlapiBasket {
        val response = getBasketApi().toggleBasketItem(
            apiKey = config.apiKey(),
            data = SlapiToggleBasketItem(
                clientId = config.clientId,
                brand = config.brand,
                storeId = storeId,
                userJwt = getUserToken(),
                isPaused = isPaused,
                itemRowPosition = itemRowPosition
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.fromResponse(response)
        }
        val body = response.body() as SlapiBaseResponse<SlapiBasket>
        return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * The token comes from the caller, not from getUserToken, so it can target a user other than
     * the current one.
     */
    suspend fun deleteUser(userJwt: String): String {
        val response = getUserService().deleteUser(
            headers = getHeaders(),
            userJwt = userJwt,
        )

        if (!response.isSuccessful) {
            throw ApiErrors.fromResponse(response)
        }
        // This is the only call that also checks status; the others accept any result that is not
        // null.
        val body = response.body() as SlapiBaseResponse<String>
        // The result only counts when the status is "OK"
        val result = if (body.status.equals("OK")) {
            body.result
        } else {
            null
        }
        return result ?: throw Exception("API result predicate is false")
    }

    suspend fun transferBasketToStore(
        authToken: String,
        storeId: String,
    ): SlapiBasket {
        val response = getBasketApi().transferBasketToStore(
            apiKey = config.apiKey(),
            data = SlapiTransferBasketToStoreRequest(
                clientId = config.clientId,
                brand = config.brand,
                userJwt = requireNotNull(getUserToken()),
                authToken = authToken,
                storeId = storeId
            )
        )

        if (!response.isSuccessful) {
            throw ApiErrors.fromResponse(response)
        }
        val body = response.body() as SlapiBaseResponse<SlapiBasket>
        return body.result ?: throw Exception("API result predicate is false")
    }

}
