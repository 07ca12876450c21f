/*
 * Supplies a bearer token from the client-credentials grant and keeps it in memory until
 * clearToken is called. fetchToken returns the cached value, or requests a new one through the API
 * from apiFactory, all under the mutex.
 */
package auth2

import auth.TokenProvider
import app.dralavia.network.ApiErrors
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.ApiConfig

internal class SlapiAccessTokenProvider(
    private val config: ApiConfig,
    private val apiFactory: () -> TokenApi
): TokenProvider {
    private var cachedToken: String? = null
    private val mutex = Mutex()

    override suspend fun fetchToken(): String? = mutex.withLock {
        val cachedToken = cachedToken
        if(cachedToken != null){
            // This non-local return leaves fetchToken from inside withLock, which still releases
            // the mutex.
            return cachedToken
        }
        // A failed refresh yields no token instead of an exception
        runCatching {
            refreshAccessToken()
        }.getOrNull()
    }

    override fun clearToken() {
        // This runs without the mutex, so it can clear the cache while a fetch is in progress.
        cachedToken = null
    }
    suspend fun refreshAccessToken(): String {
        val authRetrofit = apiFactory()
        val accessToken = ApiErrors.requireBody(
            authRetrofit.requestToken(
                clientId = config.clientId,
                clientSecret = config.clientSecret,
                resource = config.resource,
                grantType = "client_credentials",
            )
        ).accessToken
        // The stored value already carries the "Bearer " prefix, so callers can use it as the
        // whole Authorization header.
        return "Bearer ${accessToken}".also {
            cachedToken = it
        }
    }
}
