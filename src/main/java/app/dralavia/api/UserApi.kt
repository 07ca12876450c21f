/*
 * Declares user account endpoints as suspend Retrofit calls returning the raw Response. Most calls
 * identify the client with code, clientId and brand query parameters. ssoLogin sends clientId,
 * brand and userToken as headers instead. deleteUser relies on clientConfigMap alone. Two calls
 * return SlapiBaseResponseOptional rather than SlapiBaseResponse.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiBaseResponseOptional
import com.dralavia.slapi.model.SlapiCreateAnonymousUser
import com.dralavia.slapi.model.SlapiRequestUserVerification
import com.dralavia.slapi.model.SlapiSsoLoginRequest
import com.dralavia.slapi.model.SlapiUpdateUser
import com.dralavia.slapi.model.SlapiUser
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {
    /**
     * Creates an unverified user from the body and returns its result as a plain String.
     */
    @POST("user/unverified")
    suspend fun createUnverifiedUser(
        @Query("code") code: String,
        @Body body: SlapiCreateAnonymousUser
    ): Response<SlapiBaseResponse<String>>

    /**
     * The body is SlapiBaseResponseOptional, so the caller must handle a response that may carry
     * no value.
     */
    @GET("user/verifiedlogin")
    suspend fun getVerifiedLogin(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("email") email: String
    ): Response<SlapiBaseResponseOptional<String>>

    /**
     * The user token is passed as a lowercase userToken query, matching getUser and
     * sendPersonalDataEmail.
     */
    @GET("user/logout")
    suspend fun logout(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("userToken") userToken: String
    ): Response<SlapiBaseResponse<String>>

    @GET("user")
    suspend fun getUser(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("userToken") userToken: String
    ): Response<SlapiBaseResponse<SlapiUser>>

    /**
     * Client id, brand and user token travel as headers here, while code stays in the query
     * string.
     */
    @POST("v1/user/ssologin")
    suspend fun ssoLogin(
        @Header("ClientId") clientId: String,
        @Header("brand") brand: String,
        @Header("userToken") userToken: String,
        @Query("code") code: String,
        @Body body: SlapiSsoLoginRequest
    ): Response<SlapiBaseResponse<String>>

    /**
     * Only code is sent as a query, so any other identification must be inside SlapiUpdateUser.
     */
    @PUT("user")
    suspend fun updateUser(
        @Query("code") code: String,
        @Body body: SlapiUpdateUser
    ): Response<SlapiBaseResponse<SlapiUser>>

    @GET("v1/user/sendpersonaldataemail")
    suspend fun sendPersonalDataEmail(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("userToken") userToken: String
    ): Response<SlapiBaseResponse<Boolean>>

    /**
     * Uses clientConfigMap instead of the code, clientId and brand queries that the other user
     * calls take.
     */
    @DELETE("user")
    suspend fun deleteUser(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("id") id: String
    ): Response<SlapiBaseResponse<String>>

    /**
     * POST and GET share the user/verify path. This call sends a request body and returns an
     * optional String.
     */
    @POST("user/verify")
    suspend fun requestUserVerification(
        @Query("code") code: String,
        @Body body: SlapiRequestUserVerification
    ): Response<SlapiBaseResponseOptional<String>>

    @GET("user/verify")
    suspend fun verifyUser(
        @Query("code") code: String,
        @Query("verificationCode") verificationCode: String,
        @Query("brand") brand: String
    ): Response<SlapiBaseResponse<SlapiUser>>
}
