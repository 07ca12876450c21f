/*
 * Adds an AuthorizationSso header with the MSAL token and a Bearer prefix to each request. With no
 * token, the original request goes out unchanged. runBlocking holds the OkHttp thread during the
 * fetch.
 */
package auth2

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class SsoInterceptor(
    private val tokenProvider: MsalAccessTokenProvider,
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val successResponse = runBlocking {
            tokenProvider.fetchToken()?.let { token ->
                val request = chain.request().newBuilder()
                request.header("AuthorizationSso", "Bearer $token")
                request.build()
            } ?: chain.request()
        }
        return chain.proceed(successResponse)
    }
}
