/*
 * Asks the service's httpClient for a PaymentApi on each invoke.
 */
package app.dralavia.api

class PaymentApiProvider(private val service: DralaViaApiService) : () -> PaymentApi {
    override fun invoke(): PaymentApi {
        return service.httpClient.create(PaymentApi::class.java)
    }
}
