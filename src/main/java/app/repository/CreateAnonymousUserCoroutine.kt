package app.repository

import app.repository.UserDetailsMapper.toUserDetails

class CreateAnonymousUserCoroutine(
    private val repository : UserRepository
) {
    /**
     * Creates a token, then loads its user. If getUser throws, nothing is stored.
     */
    suspend operator fun invoke() : String {
        return repository.api.createAnonymousUser().let { token ->
            token to repository.api.getUser(token).let {
                // The user state is set before the token is persisted.
                repository.userState.value = it.toUserDetails()
                repository.persistToken(token)
                token
            }
        }.first
    }

}
