package com.dralavia.slapi.api

import com.dralavia.slapi.model.SlapiBaseResponse
import config.ApiConfig
import errors.ApiErrors
import network.HttpClient

class DralaViaApiService(
  val config: ApiConfig,
  val httpClient: HttpClient,
  val velnoRo: Boolean
) {
    var userTokenProvider: (suspend () -> String)? = null

    var storeCodeProvider: (suspend () -> String)? = null

    var accessTokenProvider: (suspend () -> String)? = null

    /**
     * The lazy wrappers below build each client on first access and reuse it afterwards.
     */
    val cacheEnabled = lazy { DataCache.CacheOptions() }

    // Lazily initialized API services

    val apiClientLazy = lazy { ApiClient(config, httpClient) }

    val basketApi = lazy { apiClientLazy.value.basket }

    val deliveryClientLazy = lazy {
      DeliveryClient(config, httpClient)
    }

    val claimBasketApiLazy = lazy {
      PickClaimBasketApi(config, httpClient)
    }

    val coreApiLazy = lazy { PaymentApi(config, httpClient) }

    val wishlistApiLazy = lazy { CheckoutApi(config, httpClient) }

    /**
     * Get payment methods
     */
    suspend fun getPaymentMethods(
      basketId: String,
      methodsActions: Map<String, Int>,
      deliverySessionId: String,
      customerId: String
    ): Any {
      // Convert the map to a list of SlapiPaymentItem
      val paymentList = methodsActions.map { (method, amount) ->
        com.dralavia.slapi.model.SlapiPaymentItem(method, amount)
      }
      val service = getWishlistApi()
      val headers = getHeaders()

      // Arguments are positional, so their order must match the request constructor. The nulls
      // leave optional fields unset. requireNotNull throws IllegalArgumentException when no user
      // token is available.
      val requestData = com.dralavia.slapi.model.SlapiGetPaymentMethodsRequest(
        config.clientId,
        config.brand(),
        requireNotNull(getUserToken()),
        basketId,
        getStoreCode(),
        paymentList,
        customerId,
        null,
        deliverySessionId,
        null,
        null,
        null
      )

      val response = service.getPaymentMethods(headers, requestData)
      // Non-success responses throw here, so the cast below only ever runs on a successful
      // response.
      if (!response.isSuccess()) throw ApiErrors.toException(response)
      // Star projection: the result is returned untyped as Any, so callers must cast it
      // themselves.
      val body = response.value as SlapiBaseResponse<*>
      // A successful response with a null result still fails, but with a plain Exception rather
      // than an ApiErrors one.
      return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Get payment preview methods
     */
    suspend fun getPaymentMethodsPreview(
      regionCode: String,
      basketAmount: java.math.BigDecimal,
      billingCountryCode: String,
      method: String
    ): com.dralavia.slapi.model.SlapiPaymentPreviewMethodResponse {
      val service = getCoreApi()
      val headers = getHeaders()
      val requestData = com.dralavia.slapi.model.SlapiPaymentPreviewMethodsRequest(
        config.clientId,
        config.brand(),
        regionCode,
        billingCountryCode,
        basketAmount,
        method
      )
      val response = service.previewPaymentMethods(headers, requestData)
      if (!response.isSuccess()) throw ApiErrors.toException(response)
      // Unchecked cast: the generic type is erased, so a mismatched result type is not caught by
      // this cast.
      val body = response.value as SlapiBaseResponse<com.dralavia.slapi.model.SlapiPaymentPreviewMethodResponse>
      return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Get payment preview
     */
    suspend fun getPaymentPreview(
      basketId: String,
      methodsActions: LinkedHashMap<String, Int>,
      customerId: String,
      deliverySessionId: String,
      catalogCountryCodeId: String
    ): Any {
      // A LinkedHashMap keeps insertion order, so the payment items reach the request in the
      // caller's order.
      val paymentList = methodsActions.map { (method, amount) ->
        com.dralavia.slapi.model.SlapiPaymentItem(method, amount)
      }
      val service = getWishlistApi()
      val headers = getHeaders()
      val requestData = com.dralavia.slapi.model.SlapiPaymentPreviewRequest(
        config.clientId,
        config.brand(),
        requireNotNull(getUserToken()),
        basketId,
        getStoreCode(),
        paymentList,
        catalogCountryCodeId,
        null,
        deliverySessionId,
        null,
        customerId,
        null
      )

      val response = service.previewCheckout(headers, requestData)
      if (!response.isSuccess()) throw ApiErrors.toException(response)
      val body = response.value as SlapiBaseResponse<*>
      return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Get payment status
     */
    suspend fun getPaymentStatus(basketId: String): String {
      // User token and store code are passed as separate arguments here, not inside a request
      // body.
      val response = getCoreApi().getPaymentStatus(
        getHeaders(),
        requireNotNull(getUserToken()),
        getStoreCode(),
        basketId
      )
      if (!response.isSuccess()) throw ApiErrors.toException(response)
      val body = response.value as SlapiBaseResponse<String>
      return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Get postal code availability
     */
    suspend fun getPostalCodeAvailability(postalCode: String): com.dralavia.slapi.model.SlapiPostalCodeAvailability {
      // This call sends no user token, only the headers and store code.
      val response = claimBasketApiLazy.value.getDeliveryAvailability(
        getHeaders(),
        getStoreCode(),
        postalCode
      )
      if (!response.isSuccess()) throw ApiErrors.toException(response)
      val body = response.value as SlapiBaseResponse<com.dralavia.slapi.model.SlapiPostalCodeAvailability>
      return body.result ?: throw Exception("API result predicate is false")
    }

}
