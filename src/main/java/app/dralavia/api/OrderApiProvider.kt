/*
 * Asks the service's httpClient for an OrderApi each time it is invoked.
 */
package app.dralavia.api

class OrderApiProvider(private val service: DralaViaApiService) : () -> OrderApi {
    override fun invoke(): OrderApi {
        return service.httpClient.create(OrderApi::class.java)
    }
}
