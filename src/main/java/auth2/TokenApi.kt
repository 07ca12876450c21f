/*
 * Declares the token endpoint as a form-encoded POST to oauth2/token, relative to the Retrofit
 * base URL. It returns a retrofit2 Response, so HTTP error statuses come back as values instead of
 * exceptions.
 */
package auth2

import com.dralavia.slapi.model.SlapiAccessToken
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenApi {
    @FormUrlEncoded
    @POST("oauth2/token")
    suspend fun requestToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("resource") resource: String,
        @Field("grant_type") grantType: String
    ): Response<SlapiAccessToken>
}
