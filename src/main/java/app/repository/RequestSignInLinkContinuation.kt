package app.repository

/**
 * Any response is discarded, so this returns Unit, and failures propagate to the caller.
 */
internal suspend fun UserRepository.RequestSignInLinkContinuation(email: String) {
    api.requestSignInLink(email = email)
}
