package auth2

import auth.TokenProvider
import bo.b0_2
import bo.b_2
import bo.e0_2
import bo.s_2
import bo.x_2
import go.f_2
import kotlinx.coroutines.runBlocking

internal class AccessTokenAuthenticator(
    private val tokenProvider: TokenProvider,
) : b_2, s_2 {

    /**
     * Blocks the calling thread for the token fetch, and always returns a retry request, even when
     * no token is available.
     */
    override fun a(route: e0_2?, response: b0_2): x_2 = runBlocking {
        val currentAuthHeader = response.a.c.c("Authorization")

        // Only a request that already carried a header drops the stored token; otherwise it is
        // just retried.
        if (currentAuthHeader != null) {
            tokenProvider.clearToken()
        }

        val updatedRequest = x_2.a_2(response.a)
        // Drop the rejected header before attaching a fresh one
        updatedRequest.c.d("Authorization")
        updatedRequest.attachAuthorizationHeader()

        updatedRequest.b()
    }

    override fun b(chain: f_2): b0_2 {
        val build = runBlocking {
            val request = x_2.a_2(chain.c())
            request.attachAuthorizationHeader()
            request.b()
        }
        return chain.d(build)
    }

    private suspend fun x_2.a_2.attachAuthorizationHeader(): x_2.a_2 = apply {
        val accessToken = tokenProvider.fetchToken()
        // With no token, the request goes out without an Authorization header.
        accessToken?.let { token ->
            d("Authorization", token)
        }
    }
}
