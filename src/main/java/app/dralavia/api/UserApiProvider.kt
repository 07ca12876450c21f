/*
 * Asks the service's httpClient for a UserApi whenever it is invoked.
 */
package app.dralavia.api

class UserApiProvider(private val service: DralaViaApiService) : () -> UserApi {
    override fun invoke(): UserApi {
        return service.httpClient.create(UserApi::class.java)
    }
}
