/*
 * Declares store lookup and delivery availability as suspend Retrofit calls that send
 * clientConfigMap and return the raw Response. getStores takes its path from the caller.
 * getDeliveryAvailability uses a fixed path.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiPostalCodeAvailability
import com.dralavia.slapi.model.SlapiStore
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface StoreApi {
    /**
     * The url is inserted unescaped, so it must already be encoded. Countries travel as one string
     * under Country. The store id key is lowercase storeId, unlike StoreId in other calls.
     */
    @GET("{url}")
    suspend fun getStores(
        @Path("url", encoded = true) url: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("Country") countryList: String,
        @Query("storeId") storeId: String,
        @Query("FilterOnConsumer") filterOnConsumer: String
    ): Response<SlapiBaseResponse<List<SlapiStore>>>

    /**
     * Checks delivery for a store code and postal code, and the reply parses into
     * SlapiPostalCodeAvailability.
     */
    @GET("v1/oms/delivery")
    suspend fun getDeliveryAvailability(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("StoreCode") storeCode: String,
        @Query("PostalCode") postalCode: String
    ): Response<SlapiBaseResponse<SlapiPostalCodeAvailability>>
}
