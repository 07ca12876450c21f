/*
 * Wraps a set of Retrofit interfaces in one suspend API for basket, catalogue search, checkout,
 * payment, purchase history, wishlist, user, store, explore and scan calls. Most methods follow
 * the same path: build the shared header map from config, ask the replaceable providers for the
 * user token, store code and country, send the request, raise ApiErrors.toException on a non-2xx
 * status, then unwrap the result of the SlapiBaseResponse and throw a plain Exception when it is
 * null. The interfaces are created lazily, once per service instance. The velnoRo flag swaps many
 * paths for personal-shopper or v1 variants, so it has to be set before the calls it should
 * affect.
 */
package app.dralavia.api

import network.ApiConfig
import app.dralavia.catalog.CatalogScope
import app.dralavia.catalog.CategoryItemsResult
import app.dralavia.network.ApiErrors
import com.dralavia.slapi.model.SlapiAddWishlistItem
import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiCategory
import com.dralavia.slapi.model.SlapiCategoryItems
import com.dralavia.slapi.model.SlapiCheckoutMiscItemResponse
import com.dralavia.slapi.model.SlapiClaimBasketRequest
import com.dralavia.slapi.model.SlapiClaimBasketResponse
import com.dralavia.slapi.model.SlapiCreateAnonymousUser
import com.dralavia.slapi.model.SlapiCreateBasketItem
import com.dralavia.slapi.model.SlapiDeleteBasketItem
import com.dralavia.slapi.model.SlapiDeliveryAddress
import com.dralavia.slapi.model.SlapiDeliveryOptionsRequest
import com.dralavia.slapi.model.SlapiDeliveryOptionsResponse
import com.dralavia.slapi.model.SlapiDocumentResponse
import com.dralavia.slapi.model.SlapiExplore
import com.dralavia.slapi.model.SlapiExploreSectionItemPaging
import com.dralavia.slapi.model.SlapiGetPaymentMethodsRequest
import com.dralavia.slapi.model.SlapiInitiatePaymentRequest
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiLoyaltyCard
import com.dralavia.slapi.model.SlapiOmsPurchaseHistory
import com.dralavia.slapi.model.SlapiOmsPurchaseHistoryItem
import com.dralavia.slapi.model.SlapiPaymentItem
import com.dralavia.slapi.model.SlapiPaymentMethods
import com.dralavia.slapi.model.SlapiPaymentPreviewMethodResponse
import com.dralavia.slapi.model.SlapiPaymentPreviewMethodsRequest
import com.dralavia.slapi.model.SlapiPaymentPreviewRequest
import com.dralavia.slapi.model.SlapiPaymentPreviewResponse
import com.dralavia.slapi.model.SlapiPostalCodeAvailability
import com.dralavia.slapi.model.SlapiPurchaseHistory
import com.dralavia.slapi.model.SlapiPurchaseHistoryReceipt
import com.dralavia.slapi.model.SlapiRemoveWishlistItem
import com.dralavia.slapi.model.SlapiRequestUserVerification
import com.dralavia.slapi.model.SlapiSearchSuggestionsRequest
import com.dralavia.slapi.model.SlapiSearchSuggestionsResponse
import com.dralavia.slapi.model.SlapiSsoLoginRequest
import com.dralavia.slapi.model.SlapiStore
import com.dralavia.slapi.model.SlapiSubmitAdditionalPaymentDetails
import com.dralavia.slapi.model.SlapiToggleBasketItem
import com.dralavia.slapi.model.SlapiTransferBasketToStoreRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserResponse
import com.dralavia.slapi.model.SlapiTransferableBasketInfoRequest
import com.dralavia.slapi.model.SlapiTransferableItem
import com.dralavia.slapi.model.SlapiUpdateBasketRequest
import com.dralavia.slapi.model.SlapiUpdateUser
import com.dralavia.slapi.model.SlapiUser
import com.dralavia.slapi.model.SlapiUserAddress
import com.dralavia.slapi.model.SlapiWishlist
import retrofit2.Retrofit

/**
 * Builds and sends DralaVia checkout and purchase-history requests; every call fails with an
 * exception rather than returning null.
 */
class DralaViaApiService(
    val config: ApiConfig,
    val httpClient: Retrofit,
) {
    /**
     * Suspend providers used by the service. They start with default implementations
     * and may be replaced by the host.
     */
    var userTokenProvider: suspend () -> String? = UserTokenProviderDefault

    /**
     * getStoreCode calls this provider again on every use and does not cache the value, so a
     * replaced provider takes effect on the next request. A null value makes getStoreCode throw
     * IllegalArgumentException with the store code message.
     */
    var storeCodeProvider: suspend () -> String? = StoreCodeProviderDefault

    /**
     * getCountryCode reads this provider again on every call, and getCategoryItems calls it twice
     * for one request. A null value throws IllegalArgumentException with the country code message.
     */
    var countryProvider: suspend () -> String? = CountryProviderDefault

    /** Personal shopper flag; picks the `ps` endpoint family. */
    var velnoRo: Boolean = false

    /**
     * Sends the payment-method request under a prefix the caller chooses. The work happens in
     * argument order: items are converted, the checkout api is resolved, headers are built, and
     * then the token and the store code are read while the request body is built. Address,
     * delivery type, phone and name may be null and are forwarded as they are.
     */
    suspend fun getOmsPaymentMethods(
        address: SlapiDeliveryAddress?,
        basketId: String,
        deliverySessionId: String,
        emailAddress: String,
        deliveryType: String?,
        phoneNumber: String?,
        customerName: String?,
        path: String,
        items: Map<String, Number>,
    ): SlapiPaymentMethods {
        // Number.toInt truncates toward zero, so a quantity of 2.9 is sent as 2 and -1.5 as -1.
        // Each map key becomes the first field of SlapiPaymentItem without any change.
        val paymentItems = items.map { SlapiPaymentItem(it.key, it.value.toInt()) }
        val api = getCheckoutApi()
        val headers = getHeaders()
        // If the user token is null, requireNotNull throws IllegalArgumentException after
        // headers are built but before any request goes out.
        val response = api.getPaymentMethodsWithPrefix(
            path,
            headers,
            SlapiGetPaymentMethodsRequest(
            clientId = config.clientId,
            brand = config.brand,
            userToken = requireNotNull(getUserToken()),
            basketId = basketId,
            storeId = getStoreCode(),
            items = paymentItems,
            email = emailAddress,
                name = customerName,
                address = address,
                deliveryType = deliveryType,
                deliverySessionId = deliverySessionId,
                phone = phoneNumber,
            ),
        )
        // Any non-2xx status is raised via ApiErrors before the body is read.
        if (!response.isSuccessful) {
            // Throwing here keeps the body of an unsuccessful response away from the cast below,
            // so the cast only ever sees a successful response.
            throw ApiErrors.toException(response)
        }
        // Generics are erased, so the cast checks only the outer type at run time, and a null body
        // fails the cast with a NullPointerException. A null result turns into a plain Exception
        // with a fixed message. The methods below use the same pattern.
        return (response.body() as SlapiBaseResponse<SlapiPaymentMethods>).result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Takes the same inputs as getOmsPaymentMethods, but email and delivery session may be null
     * here, and the call goes to previewPaymentWithPrefix, which returns the preview response
     * type.
     */
    suspend fun getOmsPaymentPreview(
        address: SlapiDeliveryAddress?,
        basketId: String,
        deliverySessionId: String?,
        emailAddress: String?,
        deliveryType: String?,
        phoneNumber: String?,
        customerName: String?,
        path: String,
        items: Map<String, Number>,
    ): SlapiPaymentPreviewResponse {
        // A LinkedHashMap keeps items in insertion order, so the preview lists them in the order
        // they were added.
        val paymentItems = items.map { SlapiPaymentItem(it.key, it.value.toInt()) }
        // Quantities are truncated by toInt just as in getOmsPaymentMethods, so 3.7 becomes 3. The
        // checkout api is resolved before the headers, and the token is read while the request
        // body is built.
        val api = getCheckoutApi()
        val headers = getHeaders()
        val response = api.previewPaymentWithPrefix(
            path,
            headers,
            SlapiPaymentPreviewRequest(
            clientId = config.clientId,
            brand = config.brand,
            userToken = requireNotNull(getUserToken()),
            basketId = basketId,
            storeId = getStoreCode(),
            items = paymentItems,
                email = emailAddress,
                name = customerName,
                address = address,
                deliveryType = deliveryType,
                deliverySessionId = deliverySessionId,
                phone = phoneNumber,
            ),
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        return (response.body() as SlapiBaseResponse<SlapiPaymentPreviewResponse>).result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Fetches the order list using only the shared headers and the user token. No store code or
     * country is sent, so neither of those providers is consulted here.
     */
    suspend fun getOmsPurchaseHistory(): SlapiOmsPurchaseHistory {
        val response = getPurchaseHistoryApi().getOrders(
            clientConfigMap = getHeaders(),
            userToken = requireNotNull(getUserToken()),
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        return (response.body() as SlapiBaseResponse<SlapiOmsPurchaseHistory>).result
            ?: throw Exception("API result predicate is false")
    }

    // Lazily created API services, one per *ApiProvider

    private val basketApi = lazy(BasketApiProvider(this))
    private val categoryApi = lazy(CategoryApiProvider(this))
    private val checkoutApi = lazy(CheckoutApiProvider(this))
    private val paymentApi = lazy(PaymentApiProvider(this))
    private val purchaseHistoryApi = lazy(PurchaseHistoryApiProvider(this))
    /**
     * stampCardApi, storeApi and transferDataApi have no getter. They are read through .value
     * inside getStampCard, getPostalCodeAvailability, getStoresForCountries and
     * transferDataToUser.
     */
    private val stampCardApi = lazy(StampCardApiProvider(this))
    private val storeApi = lazy(StoreApiProvider(this))
    private val transferDataApi = lazy(TransferDataApiProvider(this))
    private val userApi = lazy(UserApiProvider(this))
    private val wishlistApi = lazy(WishlistApiProvider(this))
    /**
     * The explore and scan interfaces come straight from the Retrofit client rather than from a
     * provider class. They are reached only through these fields, in dynamicExplore,
     * dynamicExploreSectionPaging and scan.
     */
    private val exploreApi by lazy { httpClient.create(ExploreApi::class.java) }

    private val scanApi: ScanApi by lazy { httpClient.create(ScanApi::class.java) }

    /**
     * The first call creates the payment api; Kotlin's default lazy is synchronized, so every
     * caller gets that same instance.
     */
    fun getCoreApi(): PaymentApi = paymentApi.value
    /**
     * Each getter returns its lazy field's value, so the provider behind it runs at most once per
     * service instance, however often the getter is called.
     */
    fun getBasketApi(): BasketApi = basketApi.value
    fun getCategoryApi(): CategoryApi = categoryApi.value
    /**
     * Kept internal, so code outside the module reaches checkout only through this service's
     * methods.
     */
    internal fun getCheckoutApi(): CheckoutApi = checkoutApi.value
    fun getPurchaseHistoryApi(): PurchaseHistoryApi = purchaseHistoryApi.value
    fun getUserService(): UserApi = userApi.value
    fun getWishlistApi(): WishlistApi = wishlistApi.value

    /**
     * This method does not check for null. Most callers wrap it in requireNotNull, but
     * createBasketItem, initiateBasketTransfer, deleteBasketItem and toggleBasketItem put a null
     * token into the request body as it is.
     */
    suspend fun getUserToken(): String? = userTokenProvider()

    /**
     * Throws IllegalArgumentException when the provider yields null, so calls that need a store
     * code fail before any request is sent.
     */
    suspend fun getStoreCode(): String = requireNotNull(storeCodeProvider()) { "Store Code must be defined before calling API" }

    suspend fun getCheckoutMiscItemsList(): List<SlapiCheckoutMiscItemResponse> {
        // The endpoint path depends on velnoRo, so personal shoppers use their own path.
        val path = if (velnoRo) "v1/checkout/miscitems" else "checkout/listmiscitems"
        // Only the store code is sent with the shared headers. No user token or country is needed
        // for the misc items list.
        val response = getCheckoutApi()
            .getCheckoutMiscItems(
                url = path,
                clientConfigMap = getHeaders(),
                storeId = getStoreCode()
            )
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        val slapiBaseResponse = response.body() as SlapiBaseResponse<List<SlapiCheckoutMiscItemResponse>>
        return slapiBaseResponse.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Builds a new three-entry map from config on every call. It holds no user, store or country
     * values; each method adds those on its own. The key spellings are kept as written: lowercase
     * code next to ClientId and Brand.
     */
    fun getHeaders(): Map<String, String> = mapOf(
        "code" to config.code,
        "ClientId" to config.clientId,
        "Brand" to config.brand
    )

    suspend fun getCountryCode(): String {
        // Throws IllegalArgumentException with this message when the provider returns null.
        return requireNotNull(countryProvider()) { "Country Code must be defined before calling API" }
    }

    suspend fun getDiscoverCategories(
        storeId: String,
        categoryFilter: CatalogScope?,
        isResell: Boolean
    ): SlapiCategory {
        // The resell branch does not use categoryFilter, so its stock filter is only sent for
        // regular categories.
        val call = if (isResell)
            // storeId comes from the caller, so the store code provider is not consulted here;
            // only the country provider is. When categoryFilter is null, the regular branch sends
            // an empty stock filter.
            getCategoryApi().getResellCategory(
                clientConfigMap = getHeaders(),
                countryCode = getCountryCode(),
                storeId = storeId
            )
        else
            getCategoryApi().getCategory(
                clientConfigMap = getHeaders(),
                countryCode = getCountryCode(),
                storeId = storeId,
                stockFilter = categoryFilter?.filter.orEmpty()
            )

        if (!call.isSuccessful) throw ApiErrors.toException(call)
        val response = call.body() as SlapiBaseResponse<SlapiCategory>
        return response.result ?: throw Exception("API result predicate is false")
    }

    suspend fun getCategoryItems(
        categoryIds: List<String>,
        pageSize: String,
        skip: String,
        categoryFilter: CatalogScope,
        sizes: List<String>?,
        colors: List<String>?,
        sort: String,
        resell: Boolean
    ): CategoryItemsResult {
        // The country provider is called twice, once for country and once for countryCode, so each
        // of the two parameters carries a separately fetched value.
        val categoryApi = getCategoryApi()
        // Headers are built before the providers are asked for their values.
        val headers = getHeaders()
        // Lists are joined with commas and no spaces, so category ids a and b become "a,b". Null
        // sizes or colors are sent as an empty string rather than left out. The store code is read
        // after both country calls.
        val call = categoryApi
            .getCategoryItems(
                country = getCountryCode(),
                clientConfigMap = headers,
                countryCode = getCountryCode(),
                storeId = getStoreCode(),
                categoryCodes = categoryIds.joinToString(","),
                numberOfRecordsPerPage = pageSize,
                skipNumberOfRecords = skip,
                sizes = sizes?.joinToString(",").orEmpty(),
                colors = colors?.joinToString(",").orEmpty(),
                sort = sort,
                stockFilter = categoryFilter.filter,
                resell = resell
            )
        if (!call.isSuccessful) throw ApiErrors.toException(call)
        val response = call.body() as SlapiBaseResponse<SlapiCategoryItems>
        val categoryItems = response.result ?: throw Exception("API result predicate is false")
        // A missing filters list becomes an empty list. Items, nextPageOffset and hasMore are
        // copied over unchanged into the result type the callers use.
        return CategoryItemsResult(
            items = categoryItems.items,
            filters = categoryItems.filters ?: emptyList(),
            nextPageOffset = categoryItems.nextPageOffset,
            hasMore = categoryItems.hasMore
        )
    }

    /** Creates an anonymous user. */
    suspend fun createAnonymousUser(): String =
        ApiErrors.requireBody(
            getUserService().createUnverifiedUser(
                config.code,
                SlapiCreateAnonymousUser(
                    config.clientId,
                    config.brand
                )
            )
        ).result

    /** Scans a barcode. */
    suspend fun scan(
        gtin: String,
        tagType: String?,
        tagInformation: String?
    ): SlapiItem {
        // Both paths need the user token, store code and country, which are fetched in that order
        // while the arguments are evaluated. tagType and tagInformation may be null and are
        // forwarded as given.
        val endPoint = if (velnoRo) "v1/item/scan" else "v5/BarCodes/Scan"

        // requireBody receives the raw Retrofit response, and its result field is returned
        // directly as the scanned item.
        return ApiErrors.requireBody(
            scanApi.getScannedItem(
                url = endPoint,
                clientConfigMap = getHeaders(),
                userToken = requireNotNull(getUserToken()),
                storeId = getStoreCode(),
                countryCode = getCountryCode(),
                scannedBarCode = gtin,
                tagType = tagType,
                tagInformation = tagInformation
            )
        ).result
    }

    /** Adds a product to the basket. */
    suspend fun createBasketItem(
        variantNo: String,
        season: String,
        gtin: String?,
        tagType: String?,
        tagInformation: String?,
        shoppingMode: String,
    ): SlapiBasket {
        // The user token is not required here: a null token goes into the request body as null.
        // Store code and country are still required and throw IllegalArgumentException when
        // missing.
        val basketApi = getBasketApi()
        val path = if (velnoRo) "v1/personalShopper/basket/items" else "v1/basket/items"

        // priceAdjustment is always null from this method. Season and shoppingMode are passed as
        // the caller gives them, and gtin and the tag fields may be null.
        val result = basketApi.createBasketItem(
            url = path,
            code = config.code,
            body = SlapiCreateBasketItem(
                ClientId = config.clientId,
                Brand = config.brand,
                UserToken = getUserToken(),
                StoreId = getStoreCode(),
                CountryCode = getCountryCode(),
                VariantNo = variantNo,
                Gtin = gtin,
                TagType = tagType,
                TagInformation = tagInformation,
                Season = season,
                shoppingMode = shoppingMode,
                priceAdjustment = null,
            )

        )
        // Checks whether the API has executed successfully (regardless of the body).
        if (!result.isSuccessful) throw ApiErrors.toException(result)
        // Fails when the response carries no result.
        return (result.body() as SlapiBaseResponse<SlapiBasket>).result
            ?: throw Exception("API result predicate is false")
    }

    /** Logs in with a single sign-on token. */
    suspend fun ssoLogin(userToken: String): String =
        ApiErrors.requireBody(
            getUserService().ssoLogin(
                clientId = config.clientId,
                brand = config.brand,
                userToken = userToken,
                code = config.code,
                body = SlapiSsoLoginRequest(
                    clientId = config.clientId,
                    brand = config.brand,
                    userToken = userToken)
            )
        ).result


    /** Deletes a basket. */
    suspend fun deleteBasket(basketId:String):Boolean{
        // The api and path are resolved first. The headers and then the token are fetched during
        // argument evaluation, so a null token throws only after the headers have been built.
        val basketApi = getBasketApi()
        val basketAndroid = if (velnoRo) "v1/personalShopper/basket" else "v1/basket"
       val result =  basketApi.removeBasket(
            clientConfigMap = getHeaders(),
            url = basketAndroid,
            userToken = requireNotNull(getUserToken()),
            basketId = basketId
        )
        // Checks whether the API has executed successfully (regardless of the body).
        if (!result.isSuccessful) throw ApiErrors.toException(result)
        // A server result of false is returned as false. Only a missing result ends in the
        // exception.
        return (result.body() as SlapiBaseResponse<Boolean>).result
            ?: throw Exception("API result predicate is false")
    }

    /**MY WISHLISTS
     *
     * @return [SlapiWishlist] for success
     * */
    // Remove item from wishlist
    suspend fun deleteWishlistItem(
        wishListItemId: String,
    ): SlapiWishlist {
        // requireNotNull throws IllegalArgumentException before any request is sent when
        // the user token is null.
        return ApiErrors.requireBody(getWishlistApi().removeWishlistItem(
            config.code,
            SlapiRemoveWishlistItem(
                clientId = config.clientId,

                brand = config.brand,

                userToken = requireNotNull(getUserToken()),

                wishListItemId = wishListItemId,
                countryCode = getCountryCode(),
                storeId = getStoreCode()
            )
        )).result
    }

    /**
     * Transfers the current user's data to the user of [userToken].
     * */
    suspend fun transferDataToUser(userToken: String, basketId: String?): SlapiTransferDataToUserResponse {
        // The source token comes from the provider and the destination from the caller; a null
        // source throws before the call.
        return ApiErrors.requireBody(transferDataApi.value.transferData(
            config.code,
            SlapiTransferDataToUserRequest(
                clientId = config.clientId,
                brand = config.brand,
                storeId = getStoreCode(),
                countryCode = getCountryCode(),
                senderUserToken = requireNotNull(getUserToken()),
                destinationUserToken = userToken,
                basketId = basketId
            )
        )).result
    }


    /**
     * Get Explore
     * */
    suspend fun dynamicExplore(): SlapiExplore =
        ApiErrors.requireBody(exploreApi.getExploreView(
            clientConfigMap = getHeaders(),
            userToken = requireNotNull(getUserToken()),
            storeId = getStoreCode(),
            country = getCountryCode()
        )).result

    /**
     * Updates a basket; a personal shopper uses its own basket endpoint.
     * */
    suspend fun updateBasket(basketId: String, shoppingMode: String): SlapiBasket {
        // The arguments to SlapiUpdateBasketRequest are positional: clientId, brand, token,
        // basketId, shoppingMode. Reordering the constructor would shift values without a compile
        // error where the types match. No store code or country is sent.
        return ApiErrors.requireBody(getBasketApi().updateBasket(
            if (velnoRo) "v1/personalShopper/basket" else "v1/basket",
            config.code,
            SlapiUpdateBasketRequest(
                config.clientId,
                config.brand,
                requireNotNull(getUserToken()),
                basketId,
                shoppingMode
            )
        )).result
    }

    /**
     * Paginates through explore section items dynamically.
     */
    suspend fun dynamicExploreSectionPaging(
        exploreViewId: String,
        sectionId: String,
        offset: String,
        limit: String
    ): SlapiExploreSectionItemPaging {
        // The positional order here puts the country before the store code, so when the token is
        // present and both of those providers return null, the country error is thrown first.
        // offset and limit are strings and are forwarded without being parsed.
        return ApiErrors.requireBody(
            exploreApi.getExploreSectionItems(
                exploreViewId,
                sectionId,
                getHeaders(),
                requireNotNull(getUserToken()),
                getCountryCode(),
                getStoreCode(),
                offset,
                limit
            )
        ).result
    }

    /**
     * Every nullable argument is forwarded as null rather than dropped, so the request body always
     * has all eleven fields.
     */
    suspend fun updateUser(
        userId: String,
        email: String?,
        name: String?,
        isStudent: Boolean?,
        genderReference: String?,
        isVerified: Boolean?,
        address: SlapiUserAddress?,
        birthDate: String?
    ): SlapiUser {
        // A null user token throws IllegalArgumentException before any request is sent.
        val accessToken = requireNotNull(getUserToken())
        // The eleven SlapiUpdateUser arguments are positional and must match the constructor
        // order. The let block does the same check as the other methods: a failed status goes
        // through ApiErrors, and a missing result throws.
        return getUserService().updateUser(
            config.code,
            SlapiUpdateUser(config.clientId, config.brand, accessToken, userId, email, name, isStudent, genderReference, isVerified, address, birthDate)
        ).let { res ->
            if (res.isSuccessful) (res.body() as SlapiBaseResponse<SlapiUser>).result ?: throw Exception("API result predicate is false")
            else throw ApiErrors.toException(res)
        }
    }

    /**
     * Fetches the daily deals as plain strings and wraps each one in a VariantNumberIdentifier,
     * keeping the server order. The limit defaults to "25" and is sent as text. Only the country
     * is needed, not the token or the store.
     */
    internal suspend fun fetchItemIds(limit: String = "25"): List<ProductIdentifier.VariantNumberIdentifier> =
        getCategoryApi().getDailyDeals(
            getHeaders(),
            getCountryCode(),
            limit
        ).let { res ->
            if (res.isSuccessful) (res.body() as SlapiBaseResponse<List<String>>).result ?: throw Exception("API result predicate is false")
            else throw ApiErrors.toException(res)
        }.map { ProductIdentifier.VariantNumberIdentifier(it) }

    /**
     * Exchanges a verification code for the verified user.
     */
    suspend fun verifyUser(token: String): SlapiUser {
        // The verification token is an argument and is sent with the config code and brand. This
        // call does not depend on the user token provider, the store code or the country.
        return ApiErrors.requireBody(
            getUserService().verifyUser(config.code, token, config.brand)
        ).result
    }

    // Shop item search: keeps, per article, the item of the latest season
    suspend fun searchBestItemsByArticle(articleIds: List<String>): List<SlapiItem> {
        // The store code and country are fetched once, before any request, and are placed in the
        // query map. No user token is sent by this search.
        val storeCode = getStoreCode()
        val country = getCountryCode()
        val idsToSearch = articleIds
        // The page size is 60 per article id, so 3 ids give "180". joinToString() uses ", ", so
        // ids A1 and A2 give the filter search.in(ArticleNo, 'A1, A2'). Results are sorted by
        // Season and then id, both descending.
        val headers = mapOf(
            "StoreId" to storeCode,
            "Country" to country,
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to (idsToSearch.size * 60).toString(),
            "Filter" to "search.in(ArticleNo, '${idsToSearch.joinToString()}')",
            "Sort" to "Season desc, id desc"
        )
        val endpoint = if (velnoRo) "v1/item/search" else "itemV3"
        // The query map is passed next to the shared headers. In the grouping that follows, every
        // document needs an articleNo, because the !! throws NullPointerException otherwise.
        // Groups keep the server order, and each article yields at most one item.
        return getCategoryApi().fetchDocumentByUrl(
            endpoint,
            getHeaders(),
            headers
        ).let { res ->
            if (res.isSuccessful) (res.body() as SlapiBaseResponse<SlapiDocumentResponse<SlapiItem>>).result ?: throw Exception("API result predicate is false")
            else throw ApiErrors.toException(res)
        }.value
            .asSequence()
            .map { it.document }
            .groupBy { it.articleNo!! }
            .mapValues { (_, items) ->
                val max = items.maxByOrNull { it.season.toIntOrNull() ?: -1 }?.season
                // Seasons compare as integers, with missing or unparseable ones ranking as -1, so
                // for seasons "9", "10" and "x" the first item with "10" is kept.
                items.firstOrNull { max == null || it.season == max }
            }.values
            .filterNotNull()
    }

    /** Searches items through v1/items/search and maps the response to a [CategoryItemsResult]. */
    suspend fun searchCategoryItems(
        searchQuery: String,
        pageSize: String,
        skip: String,
        stockFilter: String,
        section: String,
    ): CategoryItemsResult {
        // The path is fixed at v1/items/search whatever velnoRo is, and filterableValues and
        // includeCount are always true. Headers and the store code are read before the request,
        // and the country is read during argument evaluation.
        val api = getCategoryApi()
        val headers = getHeaders()
        val storeId = getStoreCode()
        val response = api.searchItems(
            url = "v1/items/search",
            clientConfigMap = headers,
            country = getCountryCode(),
            searchInput = searchQuery,
            numberOfRecordsPerPage = pageSize,
            skipNumberOfRecords = skip,
            stockFilter = stockFilter,
            storeId = storeId,
            filterableValues = true,
            includeCount = true,
            section = section,
        )
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        // The body wraps the payload; a missing payload counts as a failed call.
        val body = response.body() as SlapiBaseResponse<SlapiCategoryItems>
        val result = body.result ?: throw Exception("API result predicate is false")
        // The mapping is the same as in getCategoryItems: null filters become an empty list, and
        // the paging fields are copied unchanged.
        return CategoryItemsResult(
            items = result.items,
            filters = result.filters ?: emptyList(),
            nextPageOffset = result.nextPageOffset,
            hasMore = result.hasMore,
        )
    }

    suspend fun getOmsDeliveryOptions(
        basketId: String,
        email: String?,
        phone: String?,
        address: SlapiDeliveryAddress?,
        deliverySessionId: String?,
        saveDeliveryAddress: Boolean?,
        path: String,
    ): SlapiDeliveryOptionsResponse {
        // The request body takes eleven positional values: clientId, brand, token, basketId, store
        // code, email, phone, address, session id, the save flag, and a last flag that this method
        // always sets to false.
        val api = getCheckoutApi()
        val headers = getHeaders()
        // The user token must be non-null, or requireNotNull throws before the request is built.
        val response = api.getDeliveryOptions(
            endpointPrefix = path,
            clientConfigMap = headers,
            body = SlapiDeliveryOptionsRequest(
                config.clientId,
                config.brand,
                requireNotNull(getUserToken()),
                basketId,
                getStoreCode(),
                email,
                phone,
                address,
                deliverySessionId,
                saveDeliveryAddress,
                false,
            ),
        )
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        val body = response.body() as SlapiBaseResponse<SlapiDeliveryOptionsResponse>
        return body.result ?: throw Exception("API result predicate is false")
    }

    suspend fun getOmsOrderItem(orderId: String): SlapiOmsPurchaseHistoryItem {
        // orderId goes first, then the headers and the token, in the order of getOrderById's
        // parameters. No store code or country is needed.
        val api = getPurchaseHistoryApi()
        val headers = getHeaders()
        // requireNotNull makes a null user token fail before the order is requested.
        val response = api.getOrderById(orderId, headers, requireNotNull(getUserToken()))
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        val body = response.body() as SlapiBaseResponse<SlapiOmsPurchaseHistoryItem>
        return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Get payment methods
     */
    suspend fun getPaymentMethods(
      basketId: String,
      methodsActions: Map<String, Int>,
      email: String,
      deliverySessionId: String?,
    ): SlapiPaymentMethods {
      // Convert the map to a list of SlapiPaymentItem
      val paymentList = methodsActions.map { (method, amount) ->
        SlapiPaymentItem(method, amount)
      }
      // Unlike getOmsPaymentMethods, this calls getPaymentMethods with no path prefix. It takes
      // Int amounts, so nothing is truncated, and it leaves phone, name, address and delivery type
      // null.
      val service = getCheckoutApi()
      val headers = getHeaders()

      // requireNotNull throws IllegalArgumentException when no user token is available.
      val requestData = SlapiGetPaymentMethodsRequest(
        clientId = config.clientId,
        brand = config.brand,
        userToken = requireNotNull(getUserToken()),
        basketId = basketId,
        storeId = getStoreCode(),
        items = paymentList,
        email = email,
        phone = null,
        name = null,
        address = null,
        deliveryType = null,
        deliverySessionId = deliverySessionId,
      )

      val response = service.getPaymentMethods(headers, requestData)
      if (!response.isSuccessful) throw ApiErrors.toException(response)
      val body = response.body() as SlapiBaseResponse<SlapiPaymentMethods>
      return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Get payment preview methods
     */
    suspend fun getPaymentMethodsPreview(
      countryCode: String,
      currency: String,
      amount: java.math.BigDecimal,
      checkoutType: String?
    ): SlapiPaymentPreviewMethodResponse {
      // Goes to the payment api rather than checkout and needs neither the user token nor the
      // store code. Country, currency, the BigDecimal amount and the optional checkout type all
      // come from the caller and are sent in that positional order.
      val service = getCoreApi()
      val headers = getHeaders()
      val requestData = SlapiPaymentPreviewMethodsRequest(
        config.clientId,
        config.brand,
        countryCode,
        currency,
        amount,
        checkoutType
      )
      val response = service.previewPaymentMethods(headers, requestData)
      if (!response.isSuccessful) throw ApiErrors.toException(response)
      val body = response.body() as SlapiBaseResponse<SlapiPaymentPreviewMethodResponse>
      return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Get payment preview
     */
    suspend fun getPaymentPreview(
      basketId: String,
      methodsActions: Map<String, Int>,
      email: String?,
      deliverySessionId: String?,
    ): SlapiPaymentPreviewResponse {
      // Takes the same inputs as getPaymentMethods but calls previewCheckout. Here email may be
      // null, and the amounts are Int values used without conversion.
      val paymentList = methodsActions.map { (method, amount) ->
        SlapiPaymentItem(method, amount)
      }
      val service = getCheckoutApi()
      val headers = getHeaders()
      val requestData = SlapiPaymentPreviewRequest(
        clientId = config.clientId,
        brand = config.brand,
        userToken = requireNotNull(getUserToken()),
        basketId = basketId,
        storeId = getStoreCode(),
        items = paymentList,
        email = email,
        phone = null,
        name = null,
        address = null,
        deliverySessionId = deliverySessionId,
        deliveryType = null,
      )

      val response = service.previewCheckout(headers, requestData)
      if (!response.isSuccessful) throw ApiErrors.toException(response)
      val body = response.body() as SlapiBaseResponse<SlapiPaymentPreviewResponse>
      return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Get payment status
     */
    suspend fun getPaymentStatus(basketId: String): String {
      // Needs the token and the store code, in that order. The status comes back as a bare string
      // in the result field.
      val response = getCoreApi().getPaymentStatus(
        getHeaders(),
        requireNotNull(getUserToken()),
        getStoreCode(),
        basketId
      )
      if (!response.isSuccessful) throw ApiErrors.toException(response)
      val body = response.body() as SlapiBaseResponse<String>
      return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Get postal code availability
     */
    suspend fun getPostalCodeAvailability(postalCode: String): SlapiPostalCodeAvailability {
      // Only the store code and the caller's postal code are sent with the headers. The postal
      // code is forwarded without any check here.
      val response = storeApi.value.getDeliveryAvailability(
        getHeaders(),
        getStoreCode(),
        postalCode
      )
      if (!response.isSuccessful) throw ApiErrors.toException(response)
      val body = response.body() as SlapiBaseResponse<SlapiPostalCodeAvailability>
      return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * The return type is inferred from the getStores result. Countries are joined with commas, so
     * SE and NO become "SE,NO". isMXNCountry is sent as "YES" or "NO", and storeId defaults to the
     * empty string and is sent as it is.
     */
    suspend fun getStoresForCountries(countryCodes: List<String>, isMXNCountry: Boolean, storeId: String = "") = run {
        val path = if (velnoRo) "v1/stores" else "storeV2"
        val response = storeApi.value.getStores(path, getHeaders(), countryCodes.joinToString(","), storeId, if (isMXNCountry) "YES" else "NO")
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        // Here !! throws NullPointerException when the body is null, instead of the cast used
        // elsewhere. A missing result still throws the usual Exception.
        response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    suspend fun initiateBasketTransfer(
        basketId: String,
        action: String,
        checkoutItems: List<SlapiTransferableItem>
    ): String {
        // Only the url from the result is returned. The token is read without requireNotNull, so a
        // null token is sent in the request.
        val basketApi = getBasketApi()
        val path = if (velnoRo)
            "v1/personalShopper/basket/initiateTransfer"
        else
            "customerBasket/initiateTransfer"
        // SlapiTransferableBasketInfoRequest takes positional values in this order: clientId,
        // brand, basketId, token, action, checkout items. The token comes after the basket id
        // here.
        val response = basketApi.getTransferableBasketInfo(path,
            config.code, SlapiTransferableBasketInfoRequest(config.clientId, config.brand,
            basketId,
            getUserToken(),
            action,
            checkoutItems))
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        val result = response.body()!!.result ?: throw Exception("API result predicate is false")
        return result.url
    }


    /**
     * The token comes from the caller. Code, clientId and brand are passed as separate arguments
     * rather than through getHeaders.
     */
    suspend fun getUser(userToken: String): SlapiUser {
        val response = getUserService().getUser(config.code, config.clientId, config.brand, userToken)
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    suspend fun getWishlist(): SlapiWishlist {
        // Arguments are evaluated left to right, so a missing user token fails before the store
        // code or the country is asked for.
        val response = getWishlistApi().updateWishlist(config.code, config.clientId, config.brand, requireNotNull(getUserToken()), getStoreCode(), getCountryCode())
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    suspend fun initiatePayment(
        paymentDetails: Map<*, *>,
        returnUrl: String,
        storePaymentMethod: Boolean,
        shopperReference: String
    ): Map<*, *> {
        // paymentDetails is an untyped map passed straight into the request, and the untyped
        // result map is returned as received. returnUrl, storePaymentMethod and shopperReference
        // follow the store code in positional order.
        val response = getCoreApi().initiatePayment(getHeaders(), SlapiInitiatePaymentRequest(config.clientId, config.brand,
            requireNotNull(getUserToken()),
            getStoreCode(),
            paymentDetails,
            returnUrl,
            storePaymentMethod,
            shopperReference))
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    suspend fun searchVariants(
        variantNos: ArrayList<String>,
        predicate: (SlapiItem) -> Boolean
    ): List<SlapiItem> {
        // An empty list returns at once, before any provider is called or any request is sent.
        if (variantNos.isEmpty()) return emptyList()

        val storeCode = getStoreCode()
        // Fails with IllegalArgumentException before any request if no country is available.
        val country = getCountryCode()
        // Variant numbers are joined with ", " inside one quoted list, so V1 and V2 give
        // search.in(VariantNo, 'V1, V2').
        val filter = "search.in(VariantNo, '${variantNos.joinToString(", ")}')"

        val extraHeaders = buildMap {
            put("StoreId", storeCode)
            put("Country", country)
            put("UseCompositionFormatter", "YES")
            put("SkipNumberOfRecords", "0")
            // Ten records are requested per variant, so 4 variant numbers give a page size of
            // "40".
            put("NumberOfRecordsPerPage", (variantNos.size * 10).toString())
            put("Filter", filter)

            // The token is added only outside personal-shopper mode, and only there can a null
            // token throw. In personal-shopper mode the extra map carries no user token.
            if (!velnoRo) { put("UserToken", requireNotNull(getUserToken())) }
        }

        val endpoint = if (velnoRo) "v1/item/search" else "itemV3"
        // The shared headers and the extra map are passed separately; the extra map carries all of
        // the search parameters built above.
        val response = getCategoryApi().fetchDocumentByUrl(endpoint, getHeaders(), extraHeaders)

        if (!response.isSuccessful) throw ApiErrors.toException(response)
        val documents = response.body()!!.result
            ?: throw Exception("API result predicate is false")

        // Filters run in this order: items with isInSale true are dropped (null and false stay),
        // then the caller's predicate is applied, then items without an articleNo are dropped, so
        // the !! in groupBy cannot fail.
        return documents.value
            .asSequence()
            .map { it.document }
            .filterNot { it.isInSale == true }
            .filter { predicate(it) }
            .filter { it.articleNo != null }
            .groupBy { it.articleNo!! }
            .mapValues { (_, variantList) ->
                // Per article, prefer discounted variants and take the one from the latest season
                val preferred = variantList.filter { it.discountPercentage != null }.ifEmpty { variantList }
                // For one article with A (season 10, no discount), B (season 9, discount) and C
                // (season 11, discount), preferred holds B and C, the latest season is 11, and C
                // is kept. Seasons that do not parse as integers rank as -1.
                val latestSeason = preferred.maxByOrNull { it.season.toIntOrNull() ?: -1 }?.season
                // groupBy never creates an empty group, so a latest season is always found, and
                // the first item in response order with that season is chosen.
                preferred.firstOrNull { latestSeason == null || it.season == latestSeason }
            }
            .map { it.value }
            .filterNotNull()
    }

    /**
     * Only the country is needed. Each entry of the recent list becomes an ArticleNumberIdentifier
     * in server order, and a missing list gives an empty result.
     */
    internal suspend fun getRecentItems(limit: String = "25"): List<ProductIdentifier> {
        val response = getCategoryApi().getRecentItems(
            getHeaders(),
            getCountryCode(),
            limit
        )

        if (!response.isSuccessful) throw ApiErrors.toException(response)
        val result = response.body()!!.result
            ?: throw Exception("API result predicate is false")

        return result.REVERecentItemsList
            ?.map { ProductIdentifier.ArticleNumberIdentifier(it.articleNo) }
            ?: emptyList()
    }

    /**
     * The store code is read before delegating, so a missing store code throws before getBasket
     * builds headers or reads the token.
     */
    suspend fun getBasketForCurrentStore(basketId: String?): SlapiBasket {
        val storeCode = getStoreCode()
        return getBasket(storeCode, basketId)
    }

    /**
     * The store code here is the caller's, not the provider's. basketId may be null and is
     * forwarded as null.
     */
    suspend fun getBasket(storeCode: String, basketId: String?): SlapiBasket {
        val api = getBasketApi()
        val endpoint = if (velnoRo) "v1/personalShopper/basket" else "v1/basket"
        val headers = getHeaders()
        // The token is read after the endpoint and the headers, and a null token throws before the
        // request is sent.
        val userToken = requireNotNull(getUserToken())

        val response = api.getBasket(
            endpoint,
            headers,
            userToken,
            storeCode,
            basketId
        )

        if (!response.isSuccessful) throw ApiErrors.toException(response)
        return response.body()!!.result
            ?: throw Exception("API result predicate is false")
    }

    suspend fun getProductColorsAndSizes(productNo: String, season: String): List<SlapiItem> {
        val storeId = getStoreCode()
        val countryCode = getCountryCode()
        // Single quotes are doubled so the values stay inside the filter's string literals
        val searchQuery = "search.in(ProductNo, '${productNo.replace("'", "''")}') " +
                "and search.in(Season, '${season.replace("'", "''")}')"

        // At most 1000 records are requested in a single page, sorted by VariantNo descending, and
        // no further page is fetched. As an example of the escaping above, A'B becomes A''B.
        val params = mapOf(
            "StoreId" to storeId,
            "Country" to countryCode,
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to "1000",
            "Filter" to searchQuery,
            "Sort" to "VariantNo desc",
            "UseCompositionFormatter" to "YES"
        )

        // The personal-shopper flag only picks the endpoint path; both endpoints get the same
        // parameters and are parsed as the same response type.
        val response = getCategoryApi().fetchDocumentByUrl(
            if (velnoRo) "v1/item/search" else "itemV3",
            getHeaders(),
            params
        )

        if (!response.isSuccessful) throw ApiErrors.toException(response)
        val result = response.body()!!.result ?: throw Exception("API result predicate is false")
        // Null documents are dropped by mapNotNull. No season, sale or article filtering is
        // applied, unlike searchVariants.
        return result.value.asSequence().mapNotNull { it.document }.toList()
    }


    //endregion


    //region purchase history and receipts

    suspend fun getPurchaseHistory(
        offset: String,
        limit: String,
        fromDate: String,
        toDate: String,
        getRefunds: Boolean
    ): SlapiPurchaseHistory {
        // requireNotNull throws IllegalArgumentException before any request is sent when no
        // user token is available.
        val response = getPurchaseHistoryApi().getPurchaseHistory(
            getHeaders(),
            offset,
            limit,
            fromDate,
            toDate,
            requireNotNull(getUserToken()),
            getRefunds
        )
        // The offset, limit and date strings reach the server unparsed, and getRefunds is sent as
        // a Boolean. Failure and a missing result are handled as in the other calls.
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    suspend fun getPurchaseReceipt(
        date: String,
        store: String,
        receiptId: String,
    ): SlapiPurchaseHistoryReceipt {
        // The positional order is headers, date, token, store, receiptId. The store is the
        // caller's, so the store code provider is not consulted.
        val response = getPurchaseHistoryApi().getPurchaseHistoryReceipt(
            getHeaders(),
            date,
            requireNotNull(getUserToken()),
            store,
            receiptId
        )
        if (!response.isSuccessful) throw ApiErrors.toException(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    //endregion

    suspend fun getSearchSuggestions(query: String): SlapiSearchSuggestionsResponse {
        // This call passes the code by itself instead of the shared headers, and sends store and
        // country in the request body.
        val response = getCategoryApi().getSearchSuggestions(
            url = if (velnoRo) "v1/item/suggest" else "suggest",
            code = config.code,
            body = SlapiSearchSuggestionsRequest(
                clientId = config.clientId,
                brand = config.brand,
                countryCode = getCountryCode(),
                storeId = getStoreCode(),
                term = query
            )
        )

        if (!response.isSuccessful) throw ApiErrors.toException(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    suspend fun getStampCard(cardId: String): SlapiLoyaltyCard {
        // The store code is read before the token here, so a missing store code is reported before
        // a missing token.
        val response = stampCardApi.value.getStampCard(
            getHeaders(),
            getStoreCode(),
            requireNotNull(getUserToken()),
            cardId
        )

        if (!response.isSuccessful) throw ApiErrors.toException(response)
        return response.body()!!.result ?: throw Exception("API result predicate is false")
    }

    suspend fun submitAdditionalPaymentDetails(paymentDetails: Map<*, *>): Map<*, *> {
        // No store code or country is sent, only the token and the caller's map under
        // PaymentsDetailsRequest.
        val response = getCoreApi().submitPaymentDetails(
            clientConfigMap = getHeaders(),
            body = SlapiSubmitAdditionalPaymentDetails(
                ClientId = config.clientId,
                Brand = config.brand,
                UserToken = requireNotNull(getUserToken()),
                PaymentsDetailsRequest = paymentDetails
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body() as SlapiBaseResponse<Map<*, *>>
        return body.result ?: throw Exception("API result predicate is false")
    }

    suspend fun deleteBasketItem(storeId: String, itemRowPosition: Int): SlapiBasket {
        // storeId comes from the caller. The token is not required, so a null one goes into the
        // body. itemRowPosition is passed unchanged.
        val response = getBasketApi().deleteBasketItem(
            url = if (velnoRo) {
                "v1/personalShopper/basket/items"
            } else {
                "v1/basket/items"
            },
            code = config.code,
            body = SlapiDeleteBasketItem(
                ClientId = config.clientId,
                Brand = config.brand,
                StoreId = storeId,
                UserToken = getUserToken(),
                itemRowPosition = itemRowPosition
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body() as SlapiBaseResponse<SlapiBasket>
        return body.result ?: throw Exception("API result predicate is false")
    }

    suspend fun toggleBasketItem(
        storeId: String,
        itemRowPosition: Int,
        isPaused: Boolean
    ): SlapiBasket {
        // No url is given, so the personal-shopper flag does not change the endpoint here, unlike
        // in deleteBasketItem. The token may be null and is sent as it is.
        val response = getBasketApi().toggleBasketItem(
            code = config.code,
            body = SlapiToggleBasketItem(
                ClientId = config.clientId,
                Brand = config.brand,
                StoreId = storeId,
                UserToken = getUserToken(),
                isPaused = isPaused,
                itemRowPosition = itemRowPosition
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body() as SlapiBaseResponse<SlapiBasket>
        return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * The id comes from the caller, not from the user token provider, so it can target a user
     * other than the current one.
     */
    suspend fun deleteUser(userId: String): String {
        // Only the shared headers and the caller's id are sent. No user token is attached to this
        // request.
        val response = getUserService().deleteUser(
            clientConfigMap = getHeaders(),
            id = userId,
        )

        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body() as SlapiBaseResponse<String>
        // The result only counts when the status is "OK"
        val result = if (body.status.equals("OK")) {
            body.result
        } else {
            null
        }
        // A status of "ok" or a null status also ends in the exception, because equals is
        // case-sensitive and returns false for null, even when a result is present.
        return result ?: throw Exception("API result predicate is false")
    }

    suspend fun transferBasketToStore(
        basketId: String,
        storeId: String,
    ): SlapiBasket {
        // storeId is the caller's target store, so the store code provider is not used. A null
        // token throws before the request.
        val response = getBasketApi().transferBasketToStore(
            code = config.code,
            body = SlapiTransferBasketToStoreRequest(
                clientId = config.clientId,
                brand = config.brand,
                userToken = requireNotNull(getUserToken()),
                basketId = basketId,
                storeId = storeId
            )
        )

        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body() as SlapiBaseResponse<SlapiBasket>
        return body.result ?: throw Exception("API result predicate is false")
    }

    /**
     * Logs out the current user.
     *
     * @return The result returned by the API
     * @throws Exception if the API call fails
     */
    suspend fun logoutUser(): String {
        // Code, clientId and brand are passed as separate arguments rather than through the header
        // map. The token is required.
        val response = getUserService().logout(
            code = config.code,
            clientId = config.clientId,
            brand = config.brand,
            userToken = requireNotNull(getUserToken())
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val apiResponse = response.body() as SlapiBaseResponse<String>
        return apiResponse.result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Requests a sign-in link.
     *
     * @param email The address the link is sent to
     * @throws Exception if the API call fails
     */
    suspend fun requestSignInLink(email: String) {
        // No user token, store or country is needed; only config values and the email are sent.
        val response = getUserService().getVerifiedLogin(
            code = config.code,
            clientId = config.clientId,
            brand = config.brand,
            email = email
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        // The body must be present even though its content is not used.
        response.body() as Any
    }

    /**
     * Adds an item to the user's wishlist.
     *
     * @param variantNo The variant number of the item
     * @param articleNo The article number of the item
     * @param season The season of the item
     * @return The updated wishlist
     * @throws Exception if the API call fails
     */
    suspend fun addWishlistItem(
        variantNo: String?,
        articleNo: String?,
        season: String
    ): SlapiWishlist {
        // Arguments are evaluated in order, so the token, country code and store code are all
        // fetched before the request starts. The constructor arguments are positional and must
        // keep this order.
        val response = getWishlistApi().addItem(
            code = config.code,
            body = SlapiAddWishlistItem(
                config.clientId,
                config.brand,
                requireNotNull(getUserToken()),
                variantNo,
                articleNo,
                season,
                getCountryCode(),
                getStoreCode()
            )
        )
        // Either variantNo or articleNo may be null, and both are forwarded as given. The season
        // is required by the signature.
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val apiResponse = response.body() as SlapiBaseResponse<SlapiWishlist>
        return apiResponse.result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Requests the user's data.
     *
     * @return The result returned by the API
     * @throws Exception if the API call fails
     */
    suspend fun requestUserData(): Boolean {
        // Needs the token but no store code or country. The Boolean result is returned as the
        // server sends it.
        val response = getUserService().sendPersonalDataEmail(
            code = config.code,
            clientId = config.clientId,
            brand = config.brand,
            userToken = requireNotNull(getUserToken())
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val apiResponse = response.body() as SlapiBaseResponse<Boolean>
        return apiResponse.result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Claims a basket transfer for the current user.
     *
     * @param basketTransferSessionId The transfer session ID
     * @return The claim basket response
     * @throws Exception if the API call fails
     */
    suspend fun claimBasket(basketTransferSessionId: String): SlapiClaimBasketResponse {
        // The transfer session id comes last in the positional request body, after clientId, brand
        // and the required token.
        val response = getBasketApi().finalizeTransfer(
            code = config.code,
            body = SlapiClaimBasketRequest(
                config.clientId,
                config.brand,
                requireNotNull(getUserToken()),
                basketTransferSessionId
            )
        )
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val apiResponse = response.body() as SlapiBaseResponse<SlapiClaimBasketResponse>
        return apiResponse.result
            ?: throw Exception("API result predicate is false")
    }

    /**
     * Requests user verification.
     *
     * @param userToken The user's token
     * @param email The email address to verify
     * @param name The user's name
     * @param termsAccepted Whether the user has accepted the terms
     * @throws Exception if the API call fails
     */
    suspend fun requestUserVerification(
        userToken: String,
        email: String,
        name: String?,
        termsAccepted: Boolean?
    ) {
        // Unlike the other calls, the user token comes from the caller here, not from the
        // provider.
        val response = getUserService().requestUserVerification(
            code = config.code,
            body = SlapiRequestUserVerification(
                config.brand,
                config.clientId,
                userToken,
                email,
                name,
                termsAccepted
            )
        )
        // This request body takes brand before clientId, the reverse of the other request bodies
        // in this class, so the positional arguments must keep that order.
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        // The body must be present even though its content is not used.
        response.body() as Any
    }
}
