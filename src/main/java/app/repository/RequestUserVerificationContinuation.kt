package app.repository

class RequestUserVerificationContinuation(
    private val repository: UserRepository,
    private val phoneNumber: String?,
    private val verificationMethod: String?,
    private val sendByEmail: Boolean
) {
    /**
     * The !! throws unless a user has already been loaded into userState.
     */
    suspend operator fun invoke() {
        repository.api.requestUserVerification(
            repository.userState.value!!.userToken,
            phoneNumber,
            verificationMethod,
            sendByEmail
        )
    }
}
