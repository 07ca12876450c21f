package app.repository

/**
 * Returns the api result as is, with no mapping, and errors propagate to the caller.
 */
internal suspend fun UserRepository.RequestUserDataContinuation() = api.requestUserData()
