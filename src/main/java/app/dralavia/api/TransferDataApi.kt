/*
 * Declares a single suspend Retrofit POST that sends a transfer request body with a code query.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiTransferDataToUserRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface TransferDataApi {
    /**
     * No clientConfigMap is sent. The raw Response wraps SlapiTransferDataToUserResponse, and the
     * caller must check the HTTP status.
     */
    @POST("TransferData/transfer")
    suspend fun transferData(
            @Query("code") code: String,
            @Body body: SlapiTransferDataToUserRequest
    ): Response<SlapiBaseResponse<SlapiTransferDataToUserResponse>>
}
