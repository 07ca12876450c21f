/*
 * Declares payment endpoints as suspend Retrofit calls that each send clientConfigMap as query
 * parameters and return the raw Response. HTTP failures therefore arrive as a non-successful
 * Response rather than an exception. Only previewPaymentMethods sits under the v2 path. The other
 * calls use unversioned payment paths.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiInitiatePaymentRequest
import com.dralavia.slapi.model.SlapiPaymentPreviewMethodResponse
import com.dralavia.slapi.model.SlapiPaymentPreviewMethodsRequest
import com.dralavia.slapi.model.SlapiSubmitAdditionalPaymentDetails
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PaymentApi {
    /**
     * The request body is serialized by the client's converter, and the reply is parsed into
     * SlapiPaymentPreviewMethodResponse.
     */
    @POST("v2/payment/previewmethods")
    suspend fun previewPaymentMethods(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: SlapiPaymentPreviewMethodsRequest
    ): Response<SlapiBaseResponse<SlapiPaymentPreviewMethodResponse>>

    /**
     * The data is an untyped Map<*, *>, so callers must read its keys and cast the values
     * themselves.
     */
    @POST("payment/details")
    suspend fun submitPaymentDetails(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: SlapiSubmitAdditionalPaymentDetails
    ): Response<SlapiBaseResponse<Map<*, *>>>

    /**
     * Takes user token, store and basket as query strings. The status arrives as a plain String.
     */
    @GET("payment/status")
    suspend fun getPaymentStatus(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("BasketId") basketId: String
    ): Response<SlapiBaseResponse<String>>

    /**
     * Like submitPaymentDetails, this returns an untyped Map<*, *> that the caller must interpret.
     */
    @POST("payment/initiate")
    suspend fun initiatePayment(
        @QueryMap clientConfigMap: Map<String, String>,
        @Body body: SlapiInitiatePaymentRequest
    ): Response<SlapiBaseResponse<Map<*, *>>>
}
