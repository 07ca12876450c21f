package app.dralavia.api

import app.dralavia.config.ApiConfig
import app.dralavia.error.ApiErrors
import app.dralavia.search.CategoryItemsResult
import app.dralavia.search.SearchFilter
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiCategoryItems
import com.dralavia.slapi.model.SlapiDeliveryAddress
import com.dralavia.slapi.model.SlapiDeliveryOptionsRequest
import com.dralavia.slapi.model.SlapiDeliveryOptionsResponse
import com.dralavia.slapi.model.SlapiOmsPurchaseHistoryItem

/**
 * The API clients arrive as Lazy values. The access-token provider is called again on each search.
 */
class DralaViaApiService(
    private val config: ApiConfig,
    private val httpClient: jq.a0_2,
    private val velnoRo: Boolean,
    private var tokenProvider: suspend () -> String?,
    private var customerIdProvider: suspend () -> String?,
    private var accessTokenProvider: suspend () -> String?,
    private val basketApi: Lazy<CheckoutApi>,
    private val categoryService: Lazy<CategoryApi>,
    private val basketApi2: Lazy<CheckoutApi>,
    private val claimBasketApiLazy: Lazy<CheckoutApi>,
    private val apiClientLazy: Lazy<CategoryApi>,
    private val cacheEnabled: Lazy<Boolean>,
    private val wishlistService: Lazy<WishlistsApi>,
    private val basketApi3: Lazy<CheckoutApi>,
    private val deliveryClientLazy: Lazy<CheckoutApi>,
) {

    /** Searches items through v1/items/search and maps the response to a [CategoryItemsResult]. */
    suspend fun searchCategoryItems(
        searchQuery: String,
        clientId: String,
        brand: String,
        filters: SearchFilter,
        fields: String,
    ): CategoryItemsResult {
        val api = apiClient
        val headers = getHeaders()
        val storeId = getStoreCode()
        // A null access token throws IllegalArgumentException before any request is sent.
        val accessToken = requireNotNull(accessTokenProvider())
        val response = api.searchItems(
            searchAction = "v1/items/search",
            headers = headers,
            authorization = accessToken,
            searchQuery = searchQuery,
            clientId = clientId,
            brand = brand,
            filters = filters.getFilter(),
            storeId = storeId,
            finalPage = false,
            includeFilters = true,
            fields = fields,
        )
        // A non-success status is turned into an exception by ApiErrors, so the body is read only
        // after a successful call.
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        // The body wraps the payload; a missing payload counts as a failed call.
        val body = response.body() as SlapiBaseResponse<SlapiCategoryItems>
        val result = body.data ?: throw Exception("API result predicate is false")
        return CategoryItemsResult(
            items = result.items,
            filters = result.filters ?: emptyList(),
            nextPageOffset = result.nextPageOffset,
            hasMore = result.hasMore,
        )
    }

    suspend fun getOmsDeliveryOptions(
        customerId: String,
        currency: String,
        storeCode: String,
        locale: String,
        address: SlapiDeliveryAddress?,
        isPickup: Boolean,
        cartId: String,
    ): SlapiDeliveryOptionsResponse {
        val api = deliveryOmsCheckoutApi
        val headers = getHeaders()
        // getCity() runs only when an address is given, because the safe call skips its argument,
        // so a null address is sent as null. runSuspend() must return non-null, or requireNotNull
        // throws before the request is built.
        val response = api.getDeliveryOptions(
            cartId = cartId,
            headers = headers,
            request = SlapiDeliveryOptionsRequest(
                config.clientId,
                config.brand,
                requireNotNull(runSuspend()),
                customerId,
                getStoreCode(),
                storeCode,
                locale,
                address?.copyWithCity(getCity()),
                currency,
                isPickup,
                false,
            ),
        )
        // Same rules as search: a failed status throws through ApiErrors, and a missing payload
        // throws a plain Exception.
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        val body = response.body() as SlapiBaseResponse<SlapiDeliveryOptionsResponse>
        return body.data ?: throw Exception("API result predicate is false")
    }

    suspend fun getOmsOrder(orderId: String): SlapiOmsPurchaseHistoryItem {
        val api = purchaseHistoryApi
        val headers = getHeaders()
        // requireNotNull makes a null from runSuspend() fail before the order is requested.
        val response = api.getOrderById(orderId, headers, requireNotNull(runSuspend()))
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        val body = response.body() as SlapiBaseResponse<SlapiOmsPurchaseHistoryItem>
        return body.data ?: throw Exception("API result predicate is false")
    }
}
