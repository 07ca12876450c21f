package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiDeliveryAddress
import com.dralavia.slapi.model.SlapiGetPaymentMethodsRequest
import com.dralavia.slapi.model.SlapiOmsPurchaseHistory
import com.dralavia.slapi.model.SlapiPaymentItem
import com.dralavia.slapi.model.SlapiPaymentPreviewRequest
import config.ApiConfig
import network.httpException
import settings.AppApiConfig

/**
 * Builds and sends DralaVia checkout and purchase-history requests; every call fails with an
 * exception rather than returning null.
 */
class DralaViaApiService(
    config: AppApiConfig,
    val httpClient: jq.a0_2,
) {
    val config: ApiConfig = config

    /**
     * Suspend providers used by the service. They start with default implementations
     * and may be replaced by the host.
     */
    var tokenProvider: suspend () -> String? = { null }

    /**
     * Defaults to null until the host replaces it, as with the token providers.
     */
    var customerIdProvider: suspend () -> String? = { null }

    var accessTokenProvider: suspend () -> String? = { null }

    /** Personal shopper flag, always false here. */
    val velnoRo: Boolean = false

    suspend fun getPaymentMethods(
        address: SlapiDeliveryAddress?,
        basketId: String,
        deliverySessionId: String,
        emailAddress: String?,
        deliveryType: String,
        phoneNumber: String?,
        customerName: String?,
        idempotencyKey: String,
        items: Map<String, Number>,
    ): SlapiPaymentMethodsData {
        // Quantities are truncated to Int, so 1.9 is sent as 1; item order follows the map's
        // iteration order.
        val paymentItems = items.map { SlapiPaymentItem(it.key, it.value.toInt()) }
        val api = getCheckoutApi()
        val headers = getHeaders()
        // If runSuspend() returns null, requireNotNull throws IllegalArgumentException after
        // headers are built but before any request goes out.
        val response = api.getPaymentMethodsWithPrefix(
            idempotencyKey,
            headers,
            SlapiGetPaymentMethodsRequest(
            clientId = config.getClientId(),
            brand = config.getBrand(),
            slClaims = requireNotNull(runSuspend()),
            basketId = basketId,
            storeId = getStoreCode(),
            itemCodeAsPLUQuantityList = paymentItems,
            emailAddress = emailAddress,
                customerName = customerName,
                deliveryAddress = address?.copy(city = getCity()),
                deliveryType = deliveryType,
                deliverySessionId = deliverySessionId,
                phoneNumber = phoneNumber,
            ),
        )
        // Any non-2xx status is raised via httpException before the body is read.
        if (!response.isSuccessful) {
            throw httpException(response)
        }
        // A successful response whose result is null is raised as a plain Exception.
        return (response.body() as SlapiBaseResponse<SlapiPaymentMethodsData>).result
            ?: throw Exception("API result predicate is false")
    }

    suspend fun getPaymentPreview(
        address: SlapiDeliveryAddress?,
        basketId: String,
        deliverySessionId: String,
        emailAddress: String?,
        deliveryType: String,
        phoneNumber: String?,
        customerName: String?,
        idempotencyKey: String,
        items: LinkedHashMap<String, Number>,
    ): SlapiPaymentPreviewData {
        // LinkedHashMap keeps items in insertion order, so the preview lists them in the order
        // they were added.
        val paymentItems = items.map { SlapiPaymentItem(it.key, it.value.toInt()) }
        val api = getCheckoutApi()
        val headers = getHeaders()
        // The city in a non-null address is overwritten with getCity(); a null address is sent as
        // null.
        val response = api.previewPaymentWithPrefix(
            idempotencyKey,
            headers,
            SlapiPaymentPreviewRequest(
            clientId = config.getClientId(),
            brand = config.getBrand(),
            slClaims = requireNotNull(runSuspend()),
            basketId = basketId,
            storeId = getStoreCode(),
            itemCodeAsPLUQuantityList = paymentItems,
                emailAddress = emailAddress,
                customerName = customerName,
                deliveryAddress = address?.copy(city = getCity()),
                deliveryType = deliveryType,
                deliverySessionId = deliverySessionId,
                phoneNumber = phoneNumber,
            ),
        )
        if (!response.isSuccessful) {
            throw httpException(response)
        }
        return (response.body() as SlapiBaseResponse<SlapiPaymentPreviewData>).result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Unlike the checkout calls, this takes no idempotency key, but it still needs non-null
     * claims.
     */
    suspend fun getOmsPurchaseHistory(): SlapiOmsPurchaseHistory {
        val response = getPurchaseHistoryApi().getOrders(
            headers = getHeaders(),
            slClaims = requireNotNull(runSuspend()),
        )
        if (!response.isSuccessful) {
            throw httpException(response)
        }
        return (response.body() as SlapiBaseResponse<SlapiOmsPurchaseHistory>).result
            ?: throw Exception("API result predicate is false")
    }

    // Lazily created API services

    val basketService = lazy { createCoreApi(this) }
    val categoryService = lazy { createCategoryService(this) }
    val basketApi2 = lazy { createBasketApi(this) }
    val lazyBasket = lazy { createLazyBasket(this) }
    val claimBasketApiLazy = lazy { createClaimBasketApi(this) }
    val apiClientLazy = lazy { createApiClient(this) }
    val cacheEnabled = lazy { createCacheApi(this) }
    val wishlistService = lazy { createWishlistApi(this) }
    val basketApi3: Lazy<PaymentApi> = lazy { createBasketApi3(this) }
    val claimApi = lazy { createClaimApi(this) }
    val deliveryClientLazy = lazy { createDeliveryApi(this) }
    val purchaseHistoryService = lazy { createPurchaseHistoryApi(this) }
    /**
     * The first call creates basketApi3; Kotlin's default lazy is synchronized, so every caller
     * gets that same instance.
     */
    fun getCoreApi(): PaymentApi = basketApi3.value
}
