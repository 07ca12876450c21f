package app.dralavia.api

import app.dralavia.catalog.CategoryFilter
import app.dralavia.catalog.CategoryItemsResult
import app.dralavia.config.ApiConfig
import app.dralavia.network.toException
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiCategory
import com.dralavia.slapi.model.SlapiCategoryItems
import com.dralavia.slapi.model.SlapiCheckoutMiscItemResponse
import retrofit2.Retrofit

class DralaViaApiService(
    val config: ApiConfig,
    val httpClient: Retrofit,
    val velnoRo: Boolean
) {
    var tokenProvider: suspend () -> String? = { null }
    var customerIdProvider: suspend () -> String? = { null }
    var accessTokenProvider: suspend () -> String? = { null }

    suspend fun getCheckoutMiscItemsList(): List<SlapiCheckoutMiscItemResponse> {
        // The endpoint path depends on velnoRo, which is fixed at construction, so one
        // instance always calls the same path.
        val path = if (velnoRo) "v1/checkout/miscitems" else "checkout/listmiscitems"
        val response = getWishlistApi()
            .getCheckoutMiscItems(
                path = path,
                headers = getHeaders(),
                clientCountryCode = getLocaleCode()
            )
        // Non-success responses are turned into exceptions before the body is read.
        if (!response.isSuccessful) throw response.toException()
        val slapiBaseResponse = response.body() as SlapiBaseResponse<List<SlapiCheckoutMiscItemResponse>>
        // A missing result is thrown rather than treated as an empty list.
        return slapiBaseResponse.result ?: throw Exception("API result predicate is false")
    }

    fun getHeaders(): Map<String, String> = mapOf(
        "code" to config.code,
        "ClientId" to config.clientId,
        "Brand" to config.brand
    )

    suspend fun getCountryCode(): String {
        // Throws IllegalArgumentException with this message when the provider returns null, as the
        // default provider does.
        return requireNotNull(accessTokenProvider()) { "Country Code must be defined before calling API" }
    }

    suspend fun getDiscoverCategories(
        categoryId: String,
        categoryFilter: CategoryFilter,
        isResell: Boolean
    ): SlapiCategory {
        // The resell branch does not use categoryFilter, so its version is only sent for regular
        // categories.
        val call = if (isResell)
            getCategoryApi().getResellCategory(
                headers = getHeaders(),
                clientCountryCode = getCountryCode(),
                categoryId = categoryId
            )
        else
            getCategoryApi().getCategory(
                headers = getHeaders(),
                clientCountryCode = getCountryCode(),
                categoryId = categoryId,
                version = categoryFilter.filter
            )

        if (!call.isSuccessful) throw call.toException()
        val response = call.body() as SlapiBaseResponse<SlapiCategory>
        return response.result ?: throw Exception("API result predicate is false")
    }

    suspend fun getCategoryItems(
        categoryIds: List<String>,
        sort: String?,
        sortOrder: String?,
        categoryFilter: CategoryFilter,
        sizes: ArrayList<String>?,
        colors: ArrayList<String>?,
        priceRange: String?,
        showDiscountedOnly: Boolean
    ): CategoryItemsResult {
        val categoryApi = getCategoryApi()
        // Headers are built before the providers are asked for their values.
        val headers = getHeaders()
        val call = categoryApi
            .getCategoryItems(
                accessToken = requireNotNull(accessTokenProvider()),
                headers = headers,
                userId = requireNotNull(accessTokenProvider()),
                clientCountryCode = getLocaleCode(),
                categoryIds = categoryIds.joinToString(","),
                sort = sort,
                sortOrder = sortOrder,
                sizes = sizes?.joinToString(","),
                colors = colors?.joinToString(","),
                priceRange = priceRange,
                version = categoryFilter.filter,
                showDiscountedOnly = showDiscountedOnly
            )
        if (!call.isSuccessful) throw call.toException()
        val response = call.body() as SlapiBaseResponse<SlapiCategoryItems>
        val categoryItems = response.result ?: throw Exception("API result predicate is false")
        return CategoryItemsResult(
            items = categoryItems.items,
            filters = categoryItems.filters ?: emptyList(),
            nextPageOffset = categoryItems.nextPageOffset,
            hasMore = categoryItems.hasMore
        )
    }

}
