package app.repository

import app.repository.UserDetailsMapper.toUserDetails

import com.dralavia.sdk.internal.repository.UserDetails

class SetUserContinuation(
    private val repository: UserRepository,
    private val userId: String
) {
    /**
     * The token and state change only after fetch and mapping succeed. On failure both stay
     * unchanged.
     */
    suspend operator fun invoke(): UserDetails {
        val userDetailsDto = repository.api.getUser(userId)
        val userDetails = userDetailsDto.toUserDetails()
        repository.persistToken(userId)
        repository.userState.value = userDetails
        return userDetails
    }
}
