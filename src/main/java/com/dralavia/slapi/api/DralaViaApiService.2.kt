package com.dralavia.slapi.api

import com.dralavia.slapi.model.SlapiInitiatePaymentRequest
import com.dralavia.slapi.model.SlapiTransferableBasketInfoRequest
import com.dralavia.slapi.model.SlapiUser
import com.dralavia.slapi.model.SlapiWishlist
import config.ApiConfig
import errors.ApiErrors
import retrofit2.Retrofit

class DralaViaApiService(private val config: ApiConfig, private val httpClient: Retrofit,
    private val velnoRo: Boolean
) {

    /**
     * Each interface is created on first use, not when the service is constructed.
     */
    private val usersApi: UserApi by lazy { httpClient.create(UserApi::class.java) }
    private val categoryApi: StoreApi by lazy { httpClient.create(StoreApi::class.java) }
    private val wishlistApi: WishlistApi by lazy { httpClient.create(WishlistApi::class.java) }

    /**
     * These providers return null until assigned; getWishlist and initiatePayment then fail at
     * requireNotNull, while initiateBasketTransfer sends a null customer id.
     */
    var customerIdProvider: suspend () -> String? = { null }
    var tokenProvider: suspend () -> String? = { null }
    var accessTokenProvider: suspend () -> String? = { null }

    private suspend fun getCustomerId(): String? = customerIdProvider()
    /**
     * Throws IllegalArgumentException when tokenProvider yields null, so calls that need a store
     * code fail before any request is sent.
     */
    private suspend fun getStoreCode(): String = requireNotNull(tokenProvider()) { "Store Code must be defined before calling API" }

    suspend fun getStoresForCountries(countryCodes: ArrayList<String>, isMXNCountry: Boolean) = run {
        val path = if (velnoRo) "v1/stores" else "storeV2"
        // Country codes go as one comma-joined value, e.g. ["US", "MX"] becomes "US,MX"; the flag
        // is sent as "YES" or "NO".
        val response = categoryApi.getStores(path, getHeaders(), countryCodes.joinToString(","), null, if (isMXNCountry) "YES" else "NO")
        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        // A successful response with null data still throws; an empty body throws
        // NullPointerException at !!.
        response.body()!!.data ?: throw Exception("API result predicate is false")
    }

    suspend fun initiateBasketTransfer(
        basketId: String,
        contextId: String?,
        pageIdsAndComments: ArrayList<PageIdsAndComments>
    ): String {
        val basketApi = getBasketApi()
        val path = if (velnoRo)
            "v1/personalShopper/basket/initiateTransfer"
        else
            "customerBasket/initiateTransfer"
        val response = basketApi.getTransferableBasketInfo(path,
            config.apiToken, SlapiTransferableBasketInfoRequest(config.clientId, config.brandName,
            basketId,
            getCustomerId(),
            contextId,
            pageIdsAndComments))
        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        val result = response.body()!!.data ?: throw Exception("API result predicate is false")
        return result.url
    }


    suspend fun getUser(customerId: String): SlapiUser {
        val response = getUserService().getUser(config.apiToken, config.clientId, config.brandName, customerId)
        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        return response.body()!!.data ?: throw Exception("API result predicate is false")
    }

    private fun getUserService(): UserApi {
        return usersApi
    }

    suspend fun getWishlist(): SlapiWishlist {
        // Arguments are evaluated left to right, so a missing customer id fails before
        // tokenProvider or the access token is asked for.
        val response = wishlistApi.updateWishlist(config.apiToken, config.clientId, config.brandName, requireNotNull(getCustomerId()), getStoreCode(), getAccessToken())
        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        return response.body()!!.data ?: throw Exception("API result predicate is false")
    }

    suspend fun initiatePayment(
        paymentDetails: Map<*, *>,
        returnUrl: String,
        storePaymentMethod: Boolean,
        shopperReference: String
    ): Map<*, *> {
        val response = getCoreApi().initiatePayment(getHeaders(), SlapiInitiatePaymentRequest(config.clientId, config.brandName,
            requireNotNull(getCustomerId()),
            getStoreCode(),
            paymentDetails,
            returnUrl,
            storePaymentMethod,
            shopperReference))
        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        return response.body()!!.data ?: throw Exception("API result predicate is false")
    }

}
