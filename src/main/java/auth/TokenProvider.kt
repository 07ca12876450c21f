/*
 * Contract for supplying a possibly absent token and for discarding it.
 */
package auth

interface TokenProvider {

    suspend fun fetchToken(): String?

    fun clearToken()
}
