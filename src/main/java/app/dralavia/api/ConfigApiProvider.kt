/*
 * Asks the service's httpClient for a ConfigApi whenever it is invoked.
 */
package app.dralavia.api

class ConfigApiProvider(private val service: DralaViaApiService) : () -> ConfigApi {
    override fun invoke(): ConfigApi {
        return service.httpClient.create(ConfigApi::class.java)
    }
}
