package auth2

import com.dralavia.slapi.model.SlapiAccessToken
import jq.z_2
import lq.c_2
import lq.e_2
import lq.o_2

/**
 * Callers supply every form field, including the grant type, on each token request.
 */
interface TokenApi {
    @e_2
    @o_2("https://login.microsoftonline.com/YOUR_TENANT_ID/oauth2/token")
    suspend fun requestToken(
        @c_2("client_id") clientId: String,
        @c_2("client_secret") clientSecret: String,
        @c_2("resource") resource: String,
        @c_2("grant_type") grantType: String
    ): z_2<SlapiAccessToken>
}
