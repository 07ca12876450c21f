/*
 * Asks the service's httpClient for a StoreApi on each invoke.
 */
package app.dralavia.api

class StoreApiProvider(private val service: DralaViaApiService) : () -> StoreApi {
    override fun invoke(): StoreApi {
        return service.httpClient.create(StoreApi::class.java)
    }
}
