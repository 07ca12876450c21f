package com.dralavia.slapi.api

import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiItem
import config.ApiConfig
import errors.ApiErrors
import retrofit2.Retrofit

class DralaViaApiService(
    private val config: ApiConfig,
    private val httpClient: Retrofit,
    private val velnoRo: Boolean,
    var tokenProvider: suspend () -> String?,
    var customerIdProvider: suspend () -> String?,
    var accessTokenProvider: suspend () -> String?
) {
    /**
     * Created on first access and reused afterwards.
     */
    val basketApi by lazy {
        httpClient.create(BasketApi::class.java)
    }

    val wishlistApi by lazy {
        httpClient.create(CheckoutApi::class.java)
    }

    suspend fun searchVariants(
        variantNos: ArrayList<String>,
        predicate: (SlapiItem) -> Boolean
    ): List<SlapiItem> {
        // Returning before any request keeps an empty search.in filter and a page size of zero
        // from being sent.
        if (variantNos.isEmpty()) return emptyList()

        val storeCode = getStoreCode()
        // Fails with IllegalArgumentException before any request if no access token is available.
        val accessToken = requireNotNull(accessTokenProvider())
        val filter = "search.in(VariantNo, '${variantNos.joinToString(", ")}')"

        val extraHeaders = buildMap {
            put("StoreId", storeCode)
            put("Country", accessToken)
            put("UseCompositionFormatter", "YES")
            put("SkipNumberOfRecords", "0")
            // Ten records are requested per variant, so 3 variant numbers ask for a page of 30.
            put("NumberOfRecordsPerPage", (variantNos.size * 10).toString())
            put("Filter", filter)

            // The user token is sent only outside personal-shopper mode, and a null token throws
            // there.
            if (!velnoRo) { put("UserToken", requireNotNull(tokenProvider())) }
        }

        val endpoint = if (velnoRo) "v1/item/search" else "itemV3"
        val response = apiClient.fetchDocumentByUrl(endpoint, getHeaders(), extraHeaders)

        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        // A successful response with a null body throws NullPointerException; a null result throws
        // Exception.
        val documents = response.body()!!.result
            ?: throw Exception("API result predicate is false")

        return documents.value
            .asSequence()
            .filterNot { it.isInSale == true }
            .filter { predicate(it) }
            .filter { it.articleNo != null }
            .groupBy { it.articleNo!! }
            .mapValues { (_, variantList) ->
                // Per article, prefer discounted variants and take the one from the latest season
                val preferred = variantList.filter { it.discountPercentage != null }.ifEmpty { variantList }
                // Non-numeric seasons rank as -1, so with seasons "2023", "2024" and "x" the
                // chosen season is "2024".
                val latestSeason = preferred.maxByOrNull { it.season.toIntOrNull() ?: -1 }?.season
                // Of several variants sharing that season, the first in response order is kept.
                preferred.firstOrNull { latestSeason == null || it.season == latestSeason }
            }
            .map { it.value }
            .filterNotNull()
    }

    suspend fun getRecentItems(): List<ProductIdentifier> {
        val response = apiClient.getRecentItems(
            getHeaders(),
            requireNotNull(accessTokenProvider()),
            null
        )

        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        val result = response.body()!!.result
            ?: throw Exception("API result predicate is false")

        return result.recentItems
            ?.map { ProductIdentifier.ArticleNumberIdentifier(it.articleNo) }
            ?: emptyList()
    }

    suspend fun getBasketForCurrentStore(basketId: String): SlapiBasket {
        val storeCode = getStoreCode()
        return getBasket(storeCode, basketId)
    }

    suspend fun getBasket(storeCode: String, basketId: String): SlapiBasket {
        val api = basketApi
        val endpoint = if (velnoRo) "v1/personalShopper/basket" else "v1/basket"
        val headers = getHeaders()
        val accessToken = getAccessToken()

        val response = api.getBasket(
            endpoint,
            headers,
            accessToken,
            storeCode,
            basketId
        )

        if (!response.isSuccessful) throw ApiErrors.fromResponse(response)
        return response.body()!!.result
            ?: throw Exception("API result predicate is false")
    }
}
