/*
 * Returns the token held in the repository's state flow, or acquires one silently when it is null.
 * The mutex makes concurrent callers queue, so only one acquisition runs at a time.
 */
package auth2

import auth.MsalRepository
import auth.TokenProvider
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MsalAccessTokenProvider(
    private val tokenSource: MsalRepository,
) : TokenProvider {
    private val mutex = Mutex()

    override suspend fun fetchToken(): String? = mutex.withLock {
        tokenSource.tokenStateFlow.value ?: tokenSource.acquireTokenSilent()
    }

    override fun clearToken() = tokenSource.clearToken()
}
