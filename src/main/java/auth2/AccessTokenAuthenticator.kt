package auth2

import auth.TokenProvider
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class AccessTokenAuthenticator(
    private val tokenProvider: TokenProvider,
) : Authenticator, Interceptor {

    /**
     * Blocks the calling thread for the token fetch, and returns a retry request only when a token
     * is available; otherwise returns null so the 401 reaches the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        val currentAuthHeader = response.request.header("Authorization")

        // Only a request that already carried a header drops the stored token; otherwise it is
        // just retried.
        if (currentAuthHeader != null) {
            tokenProvider.clearToken()
        }

        val updatedRequest = response.request.newBuilder()
        // Drop the rejected header before attaching a fresh one
        updatedRequest.removeHeader("Authorization")
        updatedRequest.attachAuthorizationHeader()

        val retryRequest = updatedRequest.build()
        if (retryRequest.header("Authorization") == null) null else retryRequest
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val build = runBlocking {
            val request = chain.request().newBuilder()
            request.attachAuthorizationHeader()
            request.build()
        }
        return chain.proceed(build)
    }

    private suspend fun Request.Builder.attachAuthorizationHeader(): Request.Builder = apply {
        val accessToken = tokenProvider.fetchToken()
        // With no token, the request goes out without an Authorization header.
        accessToken?.let { token ->
            header("Authorization", token)
        }
    }
}
