package app.dralavia.api

import app.dralavia.config.ApiConfig
import app.dralavia.network.ApiErrors
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiDocumentResponse
import com.dralavia.slapi.model.SlapiExploreSectionItemPaging
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiUpdateUser
import com.dralavia.slapi.model.SlapiUser
import com.dralavia.slapi.model.SlapiUserAddress
import retrofit2.Retrofit

class DralaViaApiService(
    private val config: ApiConfig,
    private val httpClient: Retrofit,
    private val velnoRo: Boolean) {

    // Suspending providers used when building requests
    private lateinit var tokenProvider: suspend () -> String
    /**
     * Providers must be assigned before use, since lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var customerIdProvider: suspend () -> String
    /**
     * This may yield null, which fetchItemIds rejects.
     */
    private lateinit var accessTokenProvider: suspend () -> String?

    // Lazily created API services
    private val velnoRoBasketApi by lazy { httpClient.create(BasketApi::class.java) }
    private val bikterApi by lazy { httpClient.create(CategoryApi::class.java) }
    private val dralaViaBasketApi by lazy { httpClient.create(BasketApi::class.java) }
    private val basketServiceForSL by lazy { httpClient.create(ClaimBasketApi::class.java) }
    private val basicApiService by lazy { httpClient.create(ApiClient::class.java) }
    private val exploreServiceLazy by lazy { httpClient.create(ExploreApi::class.java) }
    private val gbBasketService by lazy { httpClient.create(BasketService::class.java) }

    /**
     * Paginates through explore section items dynamically.
     */
    suspend fun dynamicExploreSectionPaging(
        exploreId: String,
        page: String,
        country: String,
        brand: String
    ): SlapiExploreSectionItemPaging? {
        return ApiErrors.requireBody(
            exploreServiceLazy.getExploreSectionItems(
                exploreId,
                page,
                getHeaders(),
                requireNotNull(runSuspend()),
                getCustomerId(),
                getStoreCode(),
                country,
                brand
            )
        ).result
    }

    suspend fun updateUser(
        firstName: String?,
        lastName: String?,
        email: String?,
        emailConsent: Boolean?,
        phone: String?,
        smsConsent: Boolean?,
        address: SlapiUserAddress?,
        birthDate: String?
    ): SlapiUser {
        val brand = config.getBrand()
        val clientId = config.getClientId()
        val clientSecret = config.getClientSecret()
        // A null from runSuspend throws IllegalArgumentException before any request is sent.
        val accessToken = requireNotNull(runSuspend())
        return userService.updateUser(
            brand,
            SlapiUpdateUser(clientId, clientSecret, accessToken, firstName, lastName, email, emailConsent, phone, smsConsent, address, birthDate)
        ).let { res ->
            if (res.isSuccessful) (res.body() as SlapiBaseResponse<SlapiUser>).result ?: throw Exception("API result predicate is false")
            else throw ApiErrors.toException(res)
        }
    }

    /**
     * A null result throws rather than giving an empty list. Ids keep the response order.
     */
    suspend fun fetchItemIds(): List<ProductIdentifier.VariantNumberIdentifier> =
        basicApiService.getDailyDeals(
            getHeaders(),
            requireNotNull(accessTokenProvider()),
            null
        ).let { res ->
            if (res.isSuccessful) (res.body() as SlapiBaseResponse<List<String>>).result ?: throw Exception("API result predicate is false")
            else throw ApiErrors.toException(res)
        }.map { ProductIdentifier.VariantNumberIdentifier(it) }

    /**
     * Unlike updateUser, a null result is returned to the caller.
     */
    suspend fun verifyUser(token: String): SlapiUser? {
        return ApiErrors.requireBody(
            userService.verifyUser(config.getBrand(), token, config.getClientSecret())
        ).result
    }

    // Shop item search: keeps, per article, the item of the latest season
    suspend fun searchBestItemsByArticle(articleIds: List<String>): List<SlapiItem> {
        val storeCode = getStoreCode()
        val customerId = getCustomerId()
        val idsToSearch = articleIds
        // Page size is 60 per requested article, so 3 ids give "180". Ids are joined with ", "
        // inside the filter, as in 'A, B'. An empty list sends page size "0" and an empty id list.
        val headers = mapOf(
            "StoreId" to storeCode,
            "Country" to customerId,
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to (idsToSearch.size * 60).toString(),
            "Filter" to "search.in(ArticleNo, '${idsToSearch.joinToString()}')",
            "Sort" to "Season desc, id desc"
        )
        // The personal-shopper flag only changes the endpoint, not the parameters.
        val endpoint = if (velnoRo) "v1/item/search" else "itemV3"
        // A successful response with a null result throws. Every item that passes the filter must
        // have an articleNo, or the grouping throws.
        return basicApiService.fetchDocumentByUrl(
            endpoint,
            getHeaders(),
            headers
        ).let { res ->
            if (res.isSuccessful) (res.body() as SlapiBaseResponse<SlapiDocumentResponse>).result ?: throw Exception("API result predicate is false")
            else throw ApiErrors.toException(res)
        }.value
            .asSequence()
            .map(ItemMapper.instance)
            .filter(DocumentReference.instance)
            .groupBy { it.articleNo!! }
            .mapValues { (_, items) ->
                val max = items.maxByOrNull { it.season?.toIntOrNull() ?: -1 }?.season
                // Seasons compare as integers, with missing or unparseable ones ranking as -1, so
                // for seasons "9", "10" and null the first item with "10" is kept. max is null
                // only when the top-ranked item has no season, and then the group's first item is
                // kept.
                items.firstOrNull { max == null || it.season == max }
            }.values
            .filterNotNull()
    }
}
