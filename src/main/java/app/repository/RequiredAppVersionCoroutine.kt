/*
 * Calls the API for the required app version and returns that result unchanged.
 */
package app.repository

class RequiredAppVersionCoroutine(
    private val repository: ApiRepository
) {

    suspend operator fun invoke() = repository.api.requiredAppVersion()
}
