/*
 * Declares purchase history and order endpoints as suspend Retrofit calls. Each call sends
 * clientConfigMap plus a UserToken query and returns the raw Response wrapping SlapiBaseResponse.
 * Query names differ in case between calls, such as offset versus UserToken. Because query keys
 * are matched exactly, each name must stay as written.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiOmsPurchaseHistory
import com.dralavia.slapi.model.SlapiOmsPurchaseHistoryItem
import com.dralavia.slapi.model.SlapiPurchaseHistory
import com.dralavia.slapi.model.SlapiPurchaseHistoryReceipt
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PurchaseHistoryApi {
    /**
     * Offset, limit and both dates are strings, so the caller formats them. GetRefunds is sent as
     * "true" or "false".
     */
    @GET("purchasehistory")
    suspend fun getPurchaseHistory(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("offset") offset: String, 
        @Query("limit") limit: String, 
        @Query("fromDate") fromDate: String, 
        @Query("toDate") toDate: String,
        @Query("UserToken") userToken: String,
        @Query("GetRefunds") getRefunds: Boolean
    ): Response<SlapiBaseResponse<SlapiPurchaseHistory>>

    /**
     * Identifies one receipt by date, store and receipt number, together with the user token.
     */
    @GET("purchasehistory/receipt")
    suspend fun getPurchaseHistoryReceipt(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("Date") date: String, 
        @Query("UserToken") userToken: String, 
        @Query("StoreId") storeId: String, 
        @Query("ReceiptNumber") receiptNumber: String
    ): Response<SlapiBaseResponse<SlapiPurchaseHistoryReceipt>>

    /**
     * Lists orders under the v1/userorders path; it takes only the token besides clientConfigMap.
     */
    @GET("v1/userorders")
    suspend fun getOrders(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String
    ): Response<SlapiBaseResponse<SlapiOmsPurchaseHistory>>

    /**
     * The orderId path segment is not marked encoded, so Retrofit escapes it, and a slash in the
     * id cannot add extra path segments.
     */
    @GET("v1/userorders/{orderId}")
    suspend fun getOrderById(
        @Path("orderId") orderId: String, 
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String
    ): Response<SlapiBaseResponse<SlapiOmsPurchaseHistoryItem>>
}
