/*
 * Asks the service's httpClient for a BasketApi each time it is invoked.
 */
package app.dralavia.api

class BasketApiProvider(private val service: DralaViaApiService) : () -> BasketApi {
    override fun invoke(): BasketApi {
        return service.httpClient.create(BasketApi::class.java)
    }
}
