package app.repository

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
        return (repository.api.verifyUser(userId).let { UserDetailsMapper.toUserDetails(it) })
            .also { repository.saveAndMapToken(it.userToken) }
            .also { repository.userDetails.value = it }
    }
}
