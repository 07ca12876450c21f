package app.repository

import app.repository.UserDetailsMapper.toUserDetails

import com.dralavia.sdk.internal.repository.UserDetails

class VerifyUserAction(
    private val repository: UserRepository,
    private val userId: String
) {
    /**
     * Saves the token before publishing userDetails, so observers never see details before their
     * token.
     */
    suspend operator fun invoke(): UserDetails {
        return (repository.api.verifyUser(userId).let { it.toUserDetails() })
            .also { repository.persistToken(it.userToken) }
            .also { repository.userState.value = it }
    }
}
