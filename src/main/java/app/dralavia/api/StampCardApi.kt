/*
 * Declares one suspend Retrofit call that fetches a loyalty card for a store, user token and card
 * type.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiLoyaltyCard
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface StampCardApi {
    /**
     * The raw Response is returned, so callers check isSuccessful before reading the
     * SlapiLoyaltyCard body.
     */
    @GET("v1/stampcard")
    suspend fun getStampCard(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("StoreId") storeId: String,
        @Query("UserToken") userToken: String,
        @Query("CardType") cardType: String
    ): Response<SlapiBaseResponse<SlapiLoyaltyCard>>
}
