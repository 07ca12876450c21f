/*
 * Module-internal provider that asks the service's httpClient for a CheckoutApi on every invoke.
 */
package app.dralavia.api

internal class CheckoutApiProvider(private val service: DralaViaApiService) : () -> CheckoutApi {
    override fun invoke(): CheckoutApi {
        return service.httpClient.create(CheckoutApi::class.java)
    }
}
