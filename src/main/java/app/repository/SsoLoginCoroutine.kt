package app.repository

import kotlinx.coroutines.flow.first

internal class SsoLoginCoroutine(private val repository: UserRepository) {
    /**
     * Throws when no token is persisted. Otherwise it returns the new token, already persisted.
     */
    suspend fun run(): String {
        // Reads the persisted user token and uses it to obtain new tokens
        val userToken = repository.persistedUserToken.first() ?: throw Exception("User token is null")

        // Use that user token on the SSO endpoint; the response is persisted without validation.
        val ssoLogin = repository.api.ssoLogin(userToken)
        repository.persistToken(ssoLogin)
        return ssoLogin
    }
}
