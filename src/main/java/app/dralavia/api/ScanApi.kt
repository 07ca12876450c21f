/*
 * Declares the single Retrofit call that looks up an item from a scanned barcode for a user, store
 * and country.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface ScanApi {

    /**
     * TagType and TagInformation are nullable and dropped from the query when null; the route
     * comes in encoded, so its slashes stay unescaped.
     */
    @GET("{url}")
    suspend fun getScannedItem(
        @Path(value = "url", encoded = true) url: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("CountryCode") countryCode: String,
        @Query("ScannedBarCode") scannedBarCode: String,
        @Query("TagType") tagType: String?,
        @Query("TagInformation") tagInformation: String?,
    ): Response<SlapiBaseResponse<SlapiItem>>
}
