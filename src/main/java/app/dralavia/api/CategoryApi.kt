/*
 * Declares catalogue endpoints as suspend Retrofit calls for categories, item listings, search,
 * suggestions, daily deals, recent items and documents by URL. Each call returns the raw Response,
 * so an HTTP error status comes back for the caller to check instead of being thrown. The body is
 * wrapped in SlapiBaseResponse. Every call except getSearchSuggestions appends clientConfigMap to
 * the query string next to its named parameters.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiCategory
import com.dralavia.slapi.model.SlapiCategoryItems
import com.dralavia.slapi.model.SlapiDocumentResponse
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiRecentItemsResponse
import com.dralavia.slapi.model.SlapiSearchSuggestionsRequest
import com.dralavia.slapi.model.SlapiSearchSuggestionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CategoryApi {
    /**
     * If clientConfigMap holds a key that is also a named query, the parameter is sent twice
     * rather than replaced.
     */
    @GET("v1/category")
    suspend fun getCategory(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("CountryCode") countryCode: String,
        @Query("StoreId") storeId: String,
        @Query("StockFilter") stockFilter: String
    ): Response<SlapiBaseResponse<SlapiCategory>>

    /**
     * Like getCategory, but it uses the resell path and sends no stock filter.
     */
    @GET("v1/resell/category")
    suspend fun getResellCategory(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("CountryCode") countryCode: String,
        @Query("StoreId") storeId: String
    ): Response<SlapiBaseResponse<SlapiCategory>>

    /**
     * The country goes out twice, as the Country header and as the CountryCode query. Paging
     * values, colors, sizes and category codes are single strings, so the caller must format or
     * join them first.
     */
    @GET("v1/category/items")
    suspend fun getCategoryItems(
        @Header("Country") country: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("CountryCode") countryCode: String,
        @Query("StoreId") storeId: String,
        @Query("CategoryCodes") categoryCodes: String,
        @Query("NumberOfRecordsPerPage") numberOfRecordsPerPage: String,
        @Query("SkipNumberOfRecords") skipNumberOfRecords: String,
        @Query("FilterColor") colors: String,
        @Query("FilterSize") sizes: String,
        @Query("Sort") sort: String,
        @Query("StockFilter") stockFilter: String,
        @Query("Resell") resell: Boolean
    ): Response<SlapiBaseResponse<SlapiCategoryItems>>

    /**
     * The caller supplies the whole path. Because encoded = true, the path is inserted as given,
     * so it must already be URL-encoded. Booleans are sent as "true" or "false".
     */
    @GET("{url}")
    suspend fun searchItems(
        @Path("url", encoded = true) url: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("Country") country: String,
        @Query("SearchInput") searchInput: String,
        @Query("NumberOfRecordsPerPage") numberOfRecordsPerPage: String,
        @Query("SkipNumberOfRecords") skipNumberOfRecords: String,
        @Query("StockFilter") stockFilter: String,
        @Query("StoreId") storeId: String,
        @Query("FilterableValues") filterableValues: Boolean,
        @Query("IncludeCount") includeCount: Boolean,
        @Query("Section") section: String
    ): Response<SlapiBaseResponse<SlapiCategoryItems>>

    /**
     * Unlike the other calls, this takes no clientConfigMap, only the code query and the request
     * body.
     */
    @POST("{url}")
    suspend fun getSearchSuggestions(
        @Path("url", encoded = true) url: String,
        @Query("code") code: String,
        @Body body: SlapiSearchSuggestionsRequest
    ): Response<SlapiBaseResponse<SlapiSearchSuggestionsResponse>>

    @GET("v1/items/dailyDeals")
    suspend fun getDailyDeals(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("Country") countryCode: String,
        @Query("Limit") limit: String
    ): Response<SlapiBaseResponse<List<String>>>

    /**
     * Has the same query shape as getDailyDeals, but the body is parsed as
     * SlapiRecentItemsResponse.
     */
    @GET("v1/items/recentItems")
    suspend fun getRecentItems(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("Country") countryCode: String,
        @Query("Limit") limit: String
    ): Response<SlapiBaseResponse<SlapiRecentItemsResponse>>

    /**
     * Both maps are appended in parameter order, clientConfigMap first, so a key present in both
     * is sent twice.
     */
    @GET("{url}")
    suspend fun fetchDocumentByUrl(
        @Path("url", encoded = true) url: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @QueryMap queryMap: Map<String, String>
    ): Response<SlapiBaseResponse<SlapiDocumentResponse<SlapiItem>>>
}
