package api

import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiLoyaltyCard
import com.dralavia.slapi.model.SlapiPurchaseHistory
import com.dralavia.slapi.model.SlapiPurchaseHistoryReceipt
import com.dralavia.slapi.model.SlapiSearchSuggestionsRequest
import com.dralavia.slapi.model.SlapiSearchSuggestionsResponse
import config.ApiConfig
import errors.ApiErrors
import retrofit2.Retrofit

/**
 * Every call throws the error built by ApiErrors.fromResponse when the response is not successful.
 */
class DralaViaApiService(
    private val config: ApiConfig,
    private val retrofit: Retrofit,
    private val useCache: Boolean
) {

    /**
     * Each proxy is created on first use, so an API that is never called is never built.
     */
    private val apiClient: CategoryApi by lazy {
        retrofit.create(CategoryApi::class.java)
    }

    private val purchaseHistoryApi: PurchaseHistoryApi by lazy {
        retrofit.create(PurchaseHistoryApi::class.java)
    }

    private val stampCardApi: StampCardApi by lazy {
        retrofit.create(StampCardApi::class.java)
    }

    suspend fun getProductColorsAndSizes(productNo: String, season: String): List<SlapiItem> {
        val storeId = getStoreCode()
        val countryCode = getCountryCode()
        // Single quotes are doubled so the values stay inside the filter's string literals
        val searchQuery = "search.in(ProductNo, '${productNo.replace("'", "''")}') " +
                "and search.in(Season, '${season.replace("'", "''")}')"

        // Only the first page is requested, so at most 1000 variants come back, sorted by
        // VariantNo descending.
        val params = mapOf(
            "StoreId" to storeId,
            "Country" to countryCode,
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to "1000",
            "Filter" to searchQuery,
            "Sort" to "VariantNo desc",
            "UseCompositionFormatter" to "YES"
        )

        // The useCache flag only picks the endpoint path; both endpoints get the same parameters
        // and are parsed as the same response type.
        val response = apiClient.fetchDocumentByUrl(
            if (useCache) "v1/item/search" else "itemV3",
            getHeaders(),
            params
        )

        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        // A successful response without a body throws a NullPointerException; a body whose result
        // is null throws a plain Exception.
        val result = response.body()!!.result ?: throw Exception("API result predicate is false")
        // Entries without a document are dropped instead of failing the call.
        return result.value.asSequence().mapNotNull { it.document }.toList()
    }


    //endregion


    //region purchase history and receipts

    suspend fun getPurchaseHistory(
        customerId: String,
        store: String,
        country: String,
        fromYyyyMmDd: String,
        loadCards: Boolean
    ): SlapiPurchaseHistory {
        // requireNotNull throws IllegalArgumentException before any request is sent when no
        // external client id is available.
        val response = purchaseHistoryApi.getPurchaseHistory(
            getHeaders(),
            customerId,
            store,
            country,
            fromYyyyMmDd,
            requireNotNull(getExternalClientId()),
            loadCards
        )
        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    suspend fun getPurchaseReceipt(
        store: String,
        customerId: String,
        receiptId: String,
    ): SlapiPurchaseHistoryReceipt {
        val response = purchaseHistoryApi.getPurchaseHistoryReceipt(
            getHeaders(),
            store,
            requireNotNull(getExternalClientId()),
            customerId,
            receiptId
        )
        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    //endregion

    suspend fun getSearchSuggestions(query: String): SlapiSearchSuggestionsResponse {
        // This call passes the subscription key by itself instead of the shared headers, and sends
        // store and country in the request body.
        val response = apiClient.getSearchSuggestions(
            sortby = if (useCache) "v1/item/suggest" else "suggest",
            ocpApimSubscriptionKey = config.getApiKey(),
            body = SlapiSearchSuggestionsRequest(
                clientId = config.clientId,
                brandId = config.getBrand(),
                country = getCountryCode(),
                storeId = getStoreCode(),
                queryText = query
            )
        )

        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    suspend fun getStampCard(cardId: String): SlapiLoyaltyCard {
        val response = stampCardApi.getStampCard(
            getHeaders(),
            getStoreCode(),
            requireNotNull(getExternalClientId()),
            cardId
        )

        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }
}
