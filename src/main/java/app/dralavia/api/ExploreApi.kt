/*
 * Declares the Retrofit calls that load the explore view and then page through the items of one of
 * its sections. A null StoreId is left out of the query. Paging values travel as strings, so
 * callers must format offset and limit themselves.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiExplore
import com.dralavia.slapi.model.SlapiExploreSectionItemPaging
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ExploreApi {
    @GET("explore-view")
    suspend fun getExploreView(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("userToken") userToken: String,
        @Query("StoreId") storeId: String?,
        @Query("Country") country : String,
    ): Response<SlapiBaseResponse<SlapiExplore>>

    /**
     * These ids are not marked encoded, so Retrofit escapes any reserved characters, slashes
     * included, and each id stays one path segment.
     */
    @GET("explore-view/{exploreViewId}/section/{sectionId}")
    suspend fun getExploreSectionItems(
        @Path("exploreViewId") exploreViewId: String,
        @Path("sectionId") sectionId: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("userToken") userToken: String,
        @Query("Country") country: String,
        @Query("StoreId") storeId: String?,
        @Query("Offset") offset: String,
        @Query("Limit") limit: String,
    ): Response<SlapiBaseResponse<SlapiExploreSectionItemPaging>>
}
